/*
 * Receives push messages and turns each data payload that has both a title and a body into a
 * high-importance notification that opens MainActivity. onCreate registers the notification
 * channel before any message is handled, and sendNotification posts to that channel through the
 * shared CHANNEL_ID. Every notification uses id 0, so a new one replaces any earlier one still
 * shown.
 */
package com.renlaren.moscow2025

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.renlaren.moscow2025.presentation.MainActivity

    class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.data["title"]
        val text = message.data["body"]

        Log.e("fcm","title=$title\ntext=$text")

        // A payload missing either key is only logged and never shown.
        if (title != null && text != null) {
            sendNotification(title, text)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("fcm","token=$token")
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "MainAppNotifications",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Channel for main motifications"
            enableLights(true)
            lightColor = Color.Red.toArgb()
            enableVibration(true)
            // Android reads this as alternating off and on times in milliseconds: no delay, buzz
            // 500, pause 200, buzz 500.
            vibrationPattern = longArrayOf(0, 500, 200, 500) // Длинный паттерн
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC // Показывать на локскрине
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Registering an existing channel id again keeps its importance and other settings, so
        // changes here reach only fresh installs.
        notificationManager.createNotificationChannel(channel)
    }

    private fun sendNotification(title: String?, messageBody: String?) {
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // ONE_SHOT lets the tap be used only once, and IMMUTABLE stops other apps from changing
        // the intent.
        val flags =
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_background)
            .setContentTitle(title ?: "Уведомление")
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)


        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(0, notificationBuilder.build())
    }

    private companion object {
        const val CHANNEL_ID = "default_channel_id"
    }
}
