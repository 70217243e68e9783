/*
 * Hosts the Compose UI behind the splash screen. A coroutine runs the session check, maps its
 * state to a start destination and publishes it in a state flow. The composition collects that
 * flow and builds the navigation app only once a destination exists, and the splash stays until
 * then. The app gets a callback that checks or requests the notification permission, then fetches
 * the Firebase messaging token and sends it through the injected use case.
 */
package com.renlaren.moscow2025.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.renlaren.moscow2025.domain.usecase.auth.CheckSessionUseCase
import com.renlaren.moscow2025.domain.usecase.auth.SendFCMTokenUseCase
import com.renlaren.moscow2025.domain.usecase.auth.SessionState
import com.renlaren.moscow2025.presentation.navigation.AppDestination
import com.renlaren.moscow2025.presentation.navigation.TTasksApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainActivity : ComponentActivity() {
    private val checkSessionUseCase: CheckSessionUseCase by inject()
    private val sendFCMTokenUseCase: SendFCMTokenUseCase by inject()

    /**
     * Null until the session check finishes; the app's content is composed only after then.
     */
    private val sessionDestinationState: MutableStateFlow<AppDestination?> = MutableStateFlow(null)

    private companion object {
        const val TAG = "MainActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash API requires, so the keep condition
        // applies from the first frame.
        val splashScreen = installSplashScreen()
        // Read by the keep-on-screen condition and written only by the coroutine below, which
        // lifecycleScope runs on the main thread.
        var stateLoaded = false
        splashScreen.setKeepOnScreenCondition { !stateLoaded }

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The splash screen stays until the start destination is known
        lifecycleScope.launch {
            // Any exception from the check is logged and treated as NotAuthorized, so startup
            // falls back to Login rather than keeping the splash forever.
            val authState = try {
                checkSessionUseCase().also {
                    Log.d(TAG, "SessionState received $it")
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception in session state getting process", e)
                SessionState.NotAuthorized
            }

            when (authState) {
                SessionState.NotAuthorized -> {
                    sessionDestinationState.value = AppDestination.Login
                }

                SessionState.NotFilledProfile -> {
                    sessionDestinationState.value = AppDestination.FillProfile
                }

                SessionState.FilledAndAuthorized -> {
                    sessionDestinationState.value = AppDestination.Main
                }
            }

            // Set only after the destination is published, so the splash is dismissed once the
            // content has a start screen to draw.
            stateLoaded = true
        }

        setContent {
            // Recomposes when the coroutine replaces the initial null with the chosen destination.
            val startDestination by sessionDestinationState.collectAsState()

            // Composed once the session check has chosen the first screen, so the graph is not
            // built on Login and then replaced, losing a back stack restored after recreation.
            startDestination?.let {
                // The permission-and-token routine is handed over as a callback instead of running
                // at startup.
                TTasksApp(
                    context = this@MainActivity,
                    requestNotifyPermissions = { checkAndRequestNotificationPermission() },
                    sessionDestination = it
                )
            }
        }
    }

    private fun checkAndRequestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); older
        // versions need no grant, so the token is fetched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                getFCMToken()
            } else {
                // 123 is the request code checked in onRequestPermissionsResult
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 123)
            }
        } else {
            getFCMToken()
        }
    }

    /**
     * Fetches the current token asynchronously; on success it sends the token from a new
     * coroutine, and on failure it only logs, with no retry.
     */
    fun getFCMToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    Log.d("TOKEN", "Token received")

                    // The completion listener is not a suspend context, so the suspend use case is
                    // launched in lifecycleScope, which cancels it if the activity is destroyed.
                    lifecycleScope.launch {
                        sendFCMTokenUseCase(token)
                    }
                } else {
                    Log.e("TOKEN", "Failed to get token", task.exception)
                }
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because the request asks for POST_NOTIFICATIONS alone;
        // an empty array, which Android passes when the request is interrupted, fetches no token.
        if (requestCode == 123 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            getFCMToken()
        }
    }
}
