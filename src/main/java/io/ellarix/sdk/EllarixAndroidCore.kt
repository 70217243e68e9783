/*
 * Both setup overloads hand the context to setupAndroidAppAndConnect; the first also forwards an
 * optional configuration block.
 */
package io.ellarix.sdk

import android.content.Context

abstract class EllarixAndroidCore : EllarixCore() {
    fun setup(context: Context, onConfig: (EllarixCore.() -> Unit)? = null) =
        setupAndroidAppAndConnect(context, onConfig = onConfig)

    fun setup(context: Context) =
        setupAndroidAppAndConnect(context)
}
