// Stand-in for firebase-messaging's FirebaseMessaging: the push service can't be had here. The token is made
// on the device once (a random id) and kept in the app's preferences, as a real registration token is kept.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() {
            val context = FirebaseApp.instance?.applicationContext
                ?: return Tasks.forException(IllegalStateException("FirebaseApp is not initialized"))
            val prefs = context.getSharedPreferences("firebase_messaging", 0)
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
