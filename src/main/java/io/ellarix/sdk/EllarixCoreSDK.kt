package io.ellarix.sdk

import io.ellarix.sdk.client.native_.NativeHttpEngine
import io.ellarix.sdk.config.Environment
import kotlin.DeprecationLevel

/**
 * Ellarix core sdk for JVM events capture
 */
class EllarixCoreSDK: EllarixCore() {

    /**
     * The native engine must be assigned before doConnect(), which runs with whatever httpEngine
     * is set.
     */
    override fun connect(): EllarixCore {
        setHttpEngine(NativeHttpEngine())
        return doConnect()
    }

    companion object {

        /**
         * Main entry point to setup Ellarix APM
         *
         * Creates a new instance, registers it as the default instance and attaches it to the default Koin.
         * @param appToken : App token
         * @param version : Version Name string
         * @return : Ellarix instance
         */
        fun setup(
            appToken: String,
            version: String
        ): EllarixCore {
            val newEllarix = EllarixCoreSDK()
            // Each call builds a fresh instance and makes it the default before setup, replacing
            // any earlier default.
            EllarixCore.setDefaultInstance(newEllarix)

            newEllarix.setup(appToken,version)
            newEllarix.attachDefaultKoin()

            return newEllarix
        }

        @Deprecated(
            level = DeprecationLevel.ERROR,
            message = "Deprecated. You need an App Token. - Use setup(appToken, version).connect() API instead",
        )
        fun setupAndConnect(
            appKey: String,
            versionName: String,
            environment: Environment = Environment.Prod,
            attachKoinLogger: Boolean = true
        ): EllarixCoreSDK {
            // Always throws IllegalStateException; the ERROR deprecation level already rejects
            // calls at compile time.
            error("Deprecated API -  Use setup(appToken, version).connect() API instead ")
        }
    }
}

/**
 * Creates a new instance and makes it the default one.
 */
fun EllarixCore.Companion.createCurrentInstance(): EllarixCore =
    EllarixCoreSDK().also { EllarixCore.setDefaultInstance(it) }
