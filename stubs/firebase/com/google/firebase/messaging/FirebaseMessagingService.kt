// Stand-in for firebase-messaging's FirebaseMessagingService: the push service can't be had here, so messages
// reach the service only when something calls onMessageReceived (a test, as the push service would).
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
