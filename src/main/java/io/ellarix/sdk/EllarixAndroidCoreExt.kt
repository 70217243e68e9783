@file:JvmName("EllarixAndroidCoreKt")

package io.ellarix.sdk

import android.app.Application
import android.content.Context
import io.ellarix.sdk.android.analytics.ActivityAnalytics
import io.ellarix.sdk.android.analytics.CrashReporter
import io.ellarix.sdk.android.di.androidModule
import io.ellarix.sdk.android.security.apiKey

// ------------------- Main initializers

/**
 * Ellarix Application start function.
 * Starts Ellarix, logs and monitor application steps, release and configuration
 */
internal fun EllarixCore.setupAndroidAppAndConnect(
    appContext: Context,
    attachToDefaultKoin: Boolean = true,
    onConfig: (EllarixCore.() -> Unit)? = null
) {
    core.launchTask {
        setAndroidLogger(appContext)
        // Runs before keyConfig is read, so values set here override the version name and the
        // asset key.
        onConfig?.invoke(this@setupAndroidAppAndConnect)
        // check Key configuration - if set in local, prefer the key over data file
        val versionName = keyConfig.version ?: appContext.getVersionName()
        val apiToken = keyConfig.apiKey ?: appContext.apiKey()
        setup(apiToken, versionName).run {
            if (attachToDefaultKoin) {
                attachDefaultKoin()
            }
        }
        // Analytics are registered after setup and before connect.
        androidAnalytics(appContext)
        connect()
    }
}

/**
 * Declare the Android context and load the Android module
 */
fun EllarixCore.setAndroidLogger(appContext: Context): EllarixCore {
    declareAndroidContext(appContext)
    loadModule(androidModule())
    return this
}

// --------------------------------

/**
 * Ellarix Application set up android analytics and crash reporting
 */
fun EllarixCore.androidAnalytics(application: Context): EllarixCore {
    // Activity callbacks need an Application; other contexts only get crash reporting.
    if (application is Application) {
        activityAnalytics(application)
    }
    crashReporter()
    return this
}

fun EllarixCore.activityAnalytics(
    application: Application,
    useFragmentAnalytics: Boolean = true
): EllarixCore {
    application.registerActivityLifecycleCallbacks(
            ActivityAnalytics(useFragmentAnalytics, getCurrentService())
    )
    logger.d("activityAnalytics")
    return this
}

fun EllarixCore.crashReporter(): EllarixCore {
    val koinLogger = this@crashReporter.logger
    // The previous default handler is passed on to CrashReporter; each call wraps the current
    // handler again.
    Thread.setDefaultUncaughtExceptionHandler(
            CrashReporter(
                    Thread.getDefaultUncaughtExceptionHandler(),
                    getCurrentService(),
                    koinLogger
            )
    )
    koinLogger.d("crashReporter")
    return this
}

/**
 * Get the API key from the 'ellarix.key' asset file
 */
fun getSecuredKey(appContext: Context, appId: String): String {
    val keyAssetFile = try {
        appContext.assets.open("ellarix.key").bufferedReader()
            .use { it.readText() }
    } catch (e: Exception) {
        // A missing asset becomes an IllegalStateException.
        error("Error can't open 'ellarix.key' key file. Be sure to have generated the file in your assets folder - $e")
    }

    return try {
        // A failed decode gives null and so an error; that error is caught and rethrown with the
        // generic message.
        KeyContainer(keyAssetFile).open().getOrNull()?.apiKey
            ?: error("Error Key file 'ellarix.key' key file is empty")
    } catch (e: Exception) {
        error("Error can't open 'ellarix.key' key file. Be sure to have generated the file in your assets folder - $e")
    }
}

/**
 * Declare Android Context in root scope
 */
internal fun EllarixCore.declareAndroidContext(appContext: Context) {
    // An Application context is also registered under the Application type.
    koinSDKInstance.declare(appContext, secondaryTypes = if (appContext is Application) {
        listOf(
            Application::class
        )
    } else emptyList())
}
