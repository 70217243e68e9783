package io.ellarix.sdk

import io.ellarix.sdk.client.native_.NativeHttpEngine

/**
 *
 * Ellarix SDK class wrapping Ellarix core SDK class for static/companion api
 */

object EllarixSDK: EllarixAndroidCore() {

    init {
            // Claims the default slot only when it is empty, so an instance registered earlier is
            // kept.
            if (EllarixCore.defaultInstanceOrNull == null){
                EllarixCore.setDefaultInstance(this)
            }
    }

    override fun connect(): EllarixCore {
        setHttpEngine(NativeHttpEngine())
        return doConnect()
    }

}
