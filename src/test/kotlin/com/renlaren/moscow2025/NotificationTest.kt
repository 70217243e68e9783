/*
 * Tests push handling: once notifications are allowed, Main must register the Firebase device
 * token with the backend replacement, and data messages delivered to the app's messaging service
 * must post a notification that opens MainActivity. Robolectric shadows grant permissions, run the
 * paused main looper, and expose posted notifications and pending intents.
 */
package com.renlaren.moscow2025

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.renlaren.moscow2025.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J14: Main sends the device token once notifications are allowed; a data message posts a notification. */
class NotificationTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Notifications currently posted, as recorded by Robolectric's shadow NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The main looper stays paused under Robolectric, so each poll runs what the send posted back to it. */
    private fun sent(token: String, email: String) = compose.waitUntil(15_000) {
        shadowOf(Looper.getMainLooper()).idle()
        // The backend replacement lists the tokens it received for this user's email.
        token in backend.deviceTokens(email)
    }

    /**
     * Builds and creates the app's FirebaseMessagingService, then hands it a RemoteMessage made
     * from the given pairs.
     */
    private fun deliver(vararg data: Pair<String, String>) = Robolectric.buildService(FirebaseMessagingService::class.java)
        .create().get().onMessageReceived(RemoteMessage(mapOf(*data)))

    @Test
    fun mainSendsTokenAndMessageOpensMain() {
        // Granted before launch, so Main finds the permission already given.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val email = signUp(firstName = "Иван")
        launch()
        waitFor("Ваши резюме")
        val token = FirebaseMessaging.getInstance().token.result
        sent(token, email)

        deliver("title" to "Прогноз готов", "body" to "Зарплата рассчитана")
        // single also checks that exactly one notification was posted.
        val notification = notifications.single()
        assertEquals("Прогноз готов", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Зарплата рассчитана", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification's pending intent must target MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun grantOnAndroid13Or14SendsToken() {
        val email = signUp(firstName = "Иван")
        val scenario = launch()
        waitFor("Ваши резюме")
        // Granted after launch, as if the user had answered the dialog Main showed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Android 13 and 14 deliver the user's answer through the three-argument callback only.
        scenario.onActivity {
            // The last permission request the activity made; its request code and permissions are
            // echoed back with a grant.
            val asked = shadowOf(it).lastRequestedPermission
            it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.waitForIdle()
        val token = FirebaseMessaging.getInstance().token.result
        sent(token, email)
    }

    @Test
    fun messageWithoutBodyPostsNone() {
        // A message with a title but no body must post nothing.
        deliver("title" to "Прогноз готов")
        assertTrue(notifications.isEmpty())
    }
}
