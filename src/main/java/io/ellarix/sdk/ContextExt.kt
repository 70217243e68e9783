package io.ellarix.sdk

import android.content.Context

fun Context.getVersionName(): String {
    val packageManager = this.packageManager // Returns package manager instance
    val appPackage = packageManager.getPackageInfo(this.packageName, 0) // Get package Info
    return appPackage.versionName ?: "" // default returns ""
}
