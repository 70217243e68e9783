/*
 * Compose UI tests built on AppTest. Each test sets up an account, launches the app and waits for
 * texts on the expected screen. StartTest checks which first screen follows from the stored
 * session, and that a slow profile request does not delay launch. LoginTest logs in, shows
 * validation and server errors, and picks a demo account.
 */
package com.renlaren.moscow2025

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.sun.net.httpserver.HttpExchange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/** J13: the session at start decides the first screen. */
class StartTest : AppTest() {
    @Test
    fun noTokenOpensLogin() {
        // With no sign-up, there is no stored token.
        launch()
        listOf("Вход", "Ваш email", "Пароль", "Войти", "Зарегистрироваться").forEach(::waitFor)
    }

    @Test
    fun tokenWithoutFirstNameOpensFillProfile() {
        // Signing up without a first name leaves the profile unfilled.
        signUp()
        launch()
        waitFor("Ваше имя")
    }

    @Test
    fun filledProfileOpensMain() {
        signUp(firstName = "Иван")
        launch()
        waitFor("Ваши резюме")
    }

    @Test
    fun slowSessionCheckDoesNotHoldLaunch() {
        // The latch holds the GET /profile reply for up to five seconds, until released.
        val release = CountDownLatch(1)
        val answered = AtomicBoolean()
        val holdProfile = { exchange: HttpExchange ->
            if (exchange.requestMethod == "GET" && exchange.requestURI.path == "/profile") {
                release.await(5, TimeUnit.SECONDS)
                answered.set(true)
            }
            null
        }
        viaProxy(holdProfile) {
            signUp(firstName = "Иван")
            launch()
            // If launch had waited for the profile request, answered would already be true.
            assertFalse("onCreate waited for the session check", answered.get())
            // Releasing lets the profile reply through, after which the main screen must appear.
            release.countDown()
            waitFor("Ваши резюме")
        }
    }
}

/** J1: log in from the Login screen. */
class LoginTest : AppTest() {
    /**
     * The account stays on the server, while the app's stored login is cleared.
     */
    private fun loggedOutUser(): String = signUp(firstName = "Иван").also {
        runBlocking { koin<AuthRepository>().clearLoginData() }
    }

    @Test
    fun logsInAndOpensMain() {
        val email = loggedOutUser()
        launch()
        type("Ваш email", email)
        type("Пароль", PASSWORD)
        click("Войти")
        waitFor("Ваши резюме")
    }

    @Test
    fun wrongInputShowsMessages() {
        val email = loggedOutUser()
        launch()
        click("Войти")
        waitFor("Некорректный email")
        type("Ваш email", email)
        type("Пароль", "Wrong123!")
        click("Войти")
        // A wrong password must surface as a server error message.
        waitFor("Ошибка: ")
    }

    @Test
    fun logoDemoAccountFillsFieldsAndSubmits() {
        launch()
        // Clicks the first clickable node on the screen.
        compose.onAllNodes(hasClickAction())[0].performClick()
        click("user1@demo.example")
        // Waits until the demo email shows on two nodes, not only in the account list.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("user1@demo.example").fetchSemanticsNodes().size == 2 }
        // The demo password in the source is a placeholder that the password rule refuses.
        waitFor("Пароль должен содержать хотя бы одну цифру")
    }
}
