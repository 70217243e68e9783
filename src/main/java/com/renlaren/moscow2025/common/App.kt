package com.renlaren.moscow2025.common

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.firebase.FirebaseApp
import com.renlaren.moscow2025.common.di.AppModules
import io.ellarix.sdk.analytics.koin.analytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.ksp.generated.module

class App : Application() {

    /**
     * Both are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: Application
        lateinit var version: String
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        version = getAppVersion()
        startKoin {
            androidContext(this@App)
            analytics()
            modules(AppModules().module)
        }
        FirebaseApp.initializeApp(this)
    }

    private fun getAppVersion(): String {
        var pInfo: PackageInfo? = null
        try {
            // The PackageInfoFlags overload exists only from API 33; older versions take int
            // flags.
            pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager?.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
            else packageManager?.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            Log.d("App", "method: getAppVersion - error: $e")
        }
        if (pInfo == null) {
            pInfo = PackageInfo()
            pInfo.versionName = "0.0.0"
            pInfo.longVersionCode = 0
        }
        return pInfo.versionName + "." + pInfo.longVersionCode
    }
}
