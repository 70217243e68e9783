/*
 * Both extensions fetch a secured key through getSecuredKey, passing the app's package name as the
 * identifier.
 */
package io.ellarix.sdk.android.security

import android.content.Context
import io.ellarix.sdk.EllarixCore
import io.ellarix.sdk.getSecuredKey

fun Context.apiKey(): String {
    val appId = packageName
    return getSecuredKey(this, appId)
}

fun EllarixCore.getApiKey(context: Context): String {
    val appId = context.packageName
    return getSecuredKey(context, appId)
}
