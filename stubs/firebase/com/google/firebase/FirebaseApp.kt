// Stand-in for the Firebase SDK (firebase-common): the push service can't be had on these machines (it needs
// Google Play services and Google's servers). Only what the app calls: initializeApp keeps the app context
// for FirebaseMessaging.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        internal var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { instance = it }
    }
}
