/*
 * Shared base of the Robolectric job tests. A class-level hook points the app's backend and
 * analytics URLs, read from system properties, at the two loopback replacements; after each test
 * every launched activity is closed and Koin is stopped. Helpers launch MainActivity, wait for and
 * act on Compose nodes by text, fetch Koin objects, sign users up without the UI, and route
 * requests through a proxy that can answer some of them itself.
 */
package com.renlaren.moscow2025

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.models.RegisterData
import com.renlaren.moscow2025.domain.models.UpdateUserData
import com.renlaren.moscow2025.domain.usecase.auth.UpdateUserUseCase
import com.renlaren.moscow2025.presentation.MainActivity
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubs.AnalyticsServer
import stubs.BackendServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.UUID

/**
 * Base of the job tests: the backend and analytics replacements run on loopback and the app is pointed at them
 * through its settings; Robolectric starts App, and each test starts MainActivity as Android would.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    /**
     * An empty compose rule, because each test starts the activity itself through launch instead
     * of through the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Every scenario launched in the current test, closed in stopApp.
     */
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @After
    fun stopApp() {
        scenarios.forEach { it.close() }
        // Stopping Koin leaves no graph running into the next test.
        stopKoin()
    }

    /**
     * Records the scenario before returning it so stopApp can close it even when the test does
     * not.
     */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    /**
     * Matches text as a substring and waits up to timeoutMs, 15 s by default; on timeout the wait
     * fails the test.
     */
    fun waitFor(text: String, timeoutMs: Long = 15_000) = compose.waitUntil(timeoutMs) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * onNodeWithText needs exactly one node with this text, else the call fails; input is appended
     * to what the field holds.
     */
    fun type(field: String, text: String) = compose.onNodeWithText(field).performTextInput(text)

    fun click(text: String) = compose.onNodeWithText(text).performClick()

    /**
     * Reads from the global Koin context, so it works only while the app's Koin is started.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** Signs a new user up through the app's own repository; with a first name the profile is filled too. */
    fun signUp(firstName: String? = null): String = runBlocking {
        // A random 8-character part keeps every email unique across tests and runs against the
        // shared backend.
        val email = "u${UUID.randomUUID().toString().take(8)}@test.example"
        koin<AuthRepository>().signUpRequest(RegisterData(email, PASSWORD)).getOrThrow()
        // The last name is always Петров, which ProfileTest relies on.
        if (firstName != null) koin<UpdateUserUseCase>()(UpdateUserData(firstName = firstName, lastName = "Петров"))
            .getOrThrow()
        email
    }

    /**
     * Runs [block] with the app pointed at a loopback server that forwards every request to the backend replacement,
     * except those [answer] answers itself with a status and a body.
     */
    fun viaProxy(answer: (HttpExchange) -> Pair<Int, ByteArray>?, block: () -> Unit) {
        // Port 0 lets the system pick a free port, read back below from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            val http = HttpClient.newHttpClient()
            createContext("/") { exchange -> exchange.use {
                // A null answer forwards the request with the same method, path, body,
                // Authorization and Content-Type to the backend, and relays its status and body.
                val (status, body) = answer(it) ?: run {
                    val request = HttpRequest.newBuilder(URI(backend.url.trimEnd('/') + it.requestURI))
                        .method(it.requestMethod, HttpRequest.BodyPublishers.ofByteArray(it.requestBody.readBytes()))
                    listOf("Authorization", "Content-Type").forEach { name -> it.requestHeaders.getFirst(name)?.let { value -> request.header(name, value) } }
                    http.send(request.build(), HttpResponse.BodyHandlers.ofByteArray()).let { answer -> answer.statusCode() to answer.body() }
                }
                // Every response is marked as JSON, forwarded or answered here.
                it.responseHeaders.add("Content-Type", "application/json")
                it.sendResponseHeaders(status, body.size.toLong())
                it.responseBody.write(body)
            } }
            start()
        }
        // Points the app at the proxy; finally restores the backend URL and stops the server even
        // if block fails.
        System.setProperty("moscow2025.api.url", "http://127.0.0.1:${server.address.port}/")
        try {
            block()
        } finally {
            System.setProperty("moscow2025.api.url", backend.url)
            server.stop(0)
        }
    }

    companion object {
        const val PASSWORD = "Secret1!"
        /**
         * One server pair per test JVM, shared by all test classes.
         */
        val backend = BackendServer()
        val analytics = AnalyticsServer()

        @JvmStatic
        @BeforeClass
        fun pointAppAtServers() {
            System.setProperty("moscow2025.api.url", backend.url)
            System.setProperty("ellarix.url", analytics.url)
        }
    }
}
