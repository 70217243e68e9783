package io.ellarix.sdk

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication

/**
 * Setup from Koin module that expose Application
 *
 * requires: Application/Context available in Koin core
 *
 * 1. Load your Android context in your koinApplication with androidContext()/androidApplication()
 * 2. Add your Ellarix module koin DSL
 *
 * module.analytics { setupAndConnect("************","1.0.0") }
 *
 */
fun EllarixCore.setupAndConnect(
    koinApplication: KoinApplication,
    onConfig: (EllarixCore.() -> Unit)? = null
) {
    // getOrNull yields null instead of throwing, so the clearer error below is raised. Only an
    // Application binding matches, not a plain Context.
    val context = koinApplication.koin.scopeRegistry.rootScope.getOrNull<Application>()
    if (context == null){
        error("Can't find 'Application' in your Koin application. Please use analytics() after androidContext().")
    }
    setupAndroidAppAndConnect(context, false, onConfig)
}
