/*
 * Checks the analytics SDK end to end against the loopback analytics replacement, whose received
 * list records each request's path, status and JSON body. Tests poll that list with await and
 * match requests to the current SDK by its session id, because every App start opens a new
 * session. The last test skips App and drives a CoreScheduler directly with a hand-written client,
 * checking which events survive a send.
 */
package com.renlaren.moscow2025

import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.renlaren.moscow2025.common.App
import io.ellarix.data.json.AppConfigJson
import io.ellarix.data.json.SessionInfo
import io.ellarix.data.json.RawEventJson
import io.ellarix.sdk.EllarixCore
import io.ellarix.sdk.android.logger.AndroidLogger
import io.ellarix.sdk.android.storage.SharedPrefsDataProvider
import io.ellarix.sdk.config.InternalConfig
import io.ellarix.sdk.core.CoreScheduler
import io.ellarix.sdk.core.OrderIdManager
import io.ellarix.sdk.core.RawEventFactory
import io.ellarix.sdk.http.EllarixHttpClient
import io.ellarix.sdk.http.HttpStatus
import io.ellarix.sdk.logger.InternalLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import io.ellarix.sdk.analytics.koin.analytics
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * J15: the analytics SDK that App sets up connects its session, sends Koin and activity events on its schedule and
 * reports a crash at the next start. Every App of every test runs its own SDK, so requests are told apart by session.
 */
class AnalyticsTest : AppTest() {
    private val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Text content of a field; null when the key is missing or its value is JSON null.
     */
    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    /**
     * JSON bodies of requests to one path that got the given status, 200 by default.
     */
    private fun bodies(path: String, status: Int = 200) =
        analytics.received.filter { it.path == path && it.status == status }.map { it.body!!.jsonObject }

    /**
     * Polls every 100 ms for up to 30 s and returns the first non-null value of find; on timeout
     * assertTrue fails the test.
     */
    private fun <T : Any> await(find: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            find()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(100)
        }
    }

    @Test
    fun sendsSessionEventsAndCrashReport() {
        // The session id is set by the SDK that App started, so waiting for it also waits for SDK
        // startup.
        val sessionId = await { EllarixCore.defaultInstance.service.config.sessionId }
        val session = await { bodies("/connect").find { it.str("id") == sessionId } }
        // The connect body must carry the app's versionName as appName, as toSessionInfo maps it,
        // plus the device fields below.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, session.str("appName"))
        assertEquals(listOf("ANDROID", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL),
            listOf("osName", "osVer", "devManufact", "devName").map { session.str(it) })

        launch()
        await {
            val events = bodies("/events").filter { it.str("sessionId") == sessionId }
                .flatMap { it["array"]!!.jsonArray }.map { it.jsonObject }
            // Starting MainActivity must yield a lifecycle event with content aa_cre|MainActivity,
            // alongside at least one KOIN event.
            events.takeIf { it.any { e -> e.str("type") == "KOIN" } && it.any { e -> e.str("content") == "aa_cre|MainActivity" } }
        }

        // Throws uncaught on a thread of its own, so the default uncaught-exception handler runs
        // on that thread before join returns.
        Thread { error("analytics test crash") }.apply { start() }.join()
        stopKoin()
        // Restarting App starts a new SDK, which is expected to send the saved events as a crash
        // report tagged with the old session id.
        app.onCreate()
        val crash = await { bodies("/crash").find { it.str("sessionId") == sessionId } }
        val last = crash["lastEvents"]!!.jsonArray.last().jsonObject
        // The newest saved event must be the error itself, carrying the thrown message in its
        // content.
        assertEquals("ERROR", last.str("type"))
        assertTrue(last.str("content")!!.contains("analytics test crash"))
    }

    @Test
    fun wrongKeyIsRefusedAndStopsTheSdk() {
        // Replaces App's Koin graph with one whose SDK uses a key the server refuses.
        stopKoin()
        startKoin {
            androidContext(app)
            analytics { setApiKey("wrong-key") }
        }
        val sdk = EllarixCore.defaultInstance
        // The refusal is a 401 on connect for this SDK's session.
        await { bodies("/connect", status = 401).find { it.str("id") == sdk.service.config.sessionId } }
        // The SDK's core must then stop: takeUnless yields non-null only once isActive is false.
        await { sdk.core.takeUnless { it.isActive } }
    }

    @Test
    fun aBlockThatHasEndedNoLongerStopsTheSdk() {
        // Writes a forbidden time one minute in the past into the SDK's preferences; commit writes
        // synchronously, so App sees it at once.
        app.getSharedPreferences(SharedPrefsDataProvider.SHARED_PREFS_NAME, 0).edit()
            .putLong("IS_FORBIDDEN", System.currentTimeMillis() - 60_000).commit()
        stopKoin()
        app.onCreate()
        val sdk = EllarixCore.defaultInstance
        // A connect for the new session shows the ended block did not stop the SDK.
        await { bodies("/connect").find { it.str("id") == sdk.service.config.sessionId } }
    }

    @Test
    fun eventsQueuedWhileABatchIsSentStayForTheNext() = runBlocking {
        val config = InternalConfig()
        val factory = RawEventFactory(OrderIdManager())
        val late = factory.buildLog("late", "test")
        lateinit var core: CoreScheduler
        val client = object : EllarixHttpClient {
            override suspend fun onConnectWithAppToken(session: SessionInfo?): Pair<HttpStatus, AppConfigJson> = error("not used")
            override suspend fun onSendCrashReport(content: List<RawEventJson>, session: SessionInfo, sessionId: String) = error("not used")
            override suspend fun onSendEvents(content: List<RawEventJson>, sessionId: String?): Pair<HttpStatus, Int> {
                core.enqueueEvent(late)
                // Polls until the late event is queued, so it is in place before the send returns.
                while (late !in core.getLastEvents()) delay(10)
                // Answers 200 with a 1000 ms wait before the next batch.
                return HttpStatus(200) to 1000
            }
        }
        core = CoreScheduler(lazy { client }, factory, InternalLogger(lazy { AndroidLogger() }, config), config)
        core.enqueueEvent(factory.buildLog("first", "test"))
        // The send starts only once the first event is queued, so the batch is not empty.
        while (core.getLastEvents().isEmpty()) delay(10)
        core.sendCurrentEvents()
        // After the send only the late event may remain: the sent one is dropped and the one
        // queued mid-send is kept.
        assertEquals(listOf(late), core.getLastEvents())
        core.close()
    }
}
