/*
 * Sends each Logger level to the matching android.util.Log call under the single tag Ellarix; e
 * also passes its exception, which may be null.
 */
package io.ellarix.sdk.android.logger

import android.util.Log
import io.ellarix.sdk.logger.Logger

class AndroidLogger : Logger {
    companion object {
        const val TAG = "Ellarix"
    }

    override fun d(msg: String) {
        Log.d(TAG, msg)
    }

    override fun i(msg: String) {
        Log.i(TAG, msg)
    }

    override fun w(msg: String) {
        Log.w(TAG, msg)
    }

    override fun e(msg: String, exception: Throwable?) {
        Log.e(TAG, msg, exception)
    }
}
