/*
 * UI tests of the account flows: registering, filling the profile, editing it, logging out and the
 * bottom bar. Each class extends AccountTest, whose helpers add to AppTest reading the stored user
 * through Koin, waiting for text to vanish, checking for the bottom bar and opening Profile. Tests
 * usually create users with signUp outside the UI, then launch MainActivity, drive Compose nodes
 * by their visible text, and check both the screen and the stored data.
 */
package com.renlaren.moscow2025

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase
import com.renlaren.moscow2025.domain.interfaces.AuthRepository
import com.renlaren.moscow2025.domain.usecase.auth.GetUserUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Helpers shared by the account jobs. */
abstract class AccountTest : AppTest() {
    /**
     * Reads the stored user through the use case; getOrThrow fails the test if the use case
     * reports a failure.
     */
    fun user() = runBlocking { koin<GetUserUseCase>()().getOrThrow() }

    /**
     * Counterpart of waitFor: waits up to 15 s until no node has this exact text, since
     * onAllNodesWithText matches whole text by default, and fails on timeout.
     */
    fun absent(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()
    }

    /**
     * The profile tab's content description marks the bottom bar, so any node carrying it counts
     * as the bar being shown.
     */
    fun hasBottomBar() = compose.onAllNodes(hasContentDescription("open profile screen")).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits for Main's list heading first because the tab may not be composed yet, then waits for
     * the logout button as proof that Profile opened.
     */
    fun openProfile() {
        waitFor("Ваши резюме")
        compose.onNodeWithContentDescription("open profile screen").performClick()
        waitFor("Выйти из аккаунта")
    }
}

/** J2: register from the Login screen. */
class RegisterTest : AccountTest() {
    @Test
    fun generatedCredentialsRegisterAndOpenFillProfile() {
        launch()
        click("Зарегистрироваться")
        waitFor("Регистрация")
        // Going to Login and back checks both links between the two screens before the form is
        // used.
        click("Уже есть аккаунт?")
        waitFor("Войти")
        click("Зарегистрироваться")
        waitFor("Повторите пароль")
        // Taps the first clickable node on Register, which this test expects to open the data
        // generator dialog.
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        waitFor("Генератор данных")
        // Accepting fills the form, so the following register tap needs no typing and leads
        // straight to the profile form.
        click("Да")
        absent("Генератор данных")
        click("Зарегистрироваться")
        waitFor("Ваше имя")
    }

    @Test
    fun takenEmailShowsBackendError() {
        // Registers the email, then clears the stored login so the app starts on Login instead of
        // inside the new account.
        val email = signUp().also { runBlocking { koin<AuthRepository>().clearLoginData() } }
        launch()
        click("Зарегистрироваться")
        waitFor("Повторите пароль")
        type("Ваш email", email)
        type("Пароль", PASSWORD)
        type("Повторите пароль", PASSWORD)
        click("Зарегистрироваться")
        // The backend's refusal of the duplicate email must be shown after the Ошибка: prefix.
        waitFor("Ошибка: Пользователь с таким email уже существует")
    }
}

/** J3: fill the profile after sign-up, with a phone in the pattern picked from the country list. */
class FillProfileTest : AccountTest() {
    @Test
    fun savesNamesAndPhoneAndOpensMain() {
        signUp()
        launch()
        waitFor("Ваше имя")
        type("Ваше имя", "Анна")
        type("Ваша фамилия", "Иванова")
        // The country-code picker is the clickable node whose parent shows text containing a plus
        // sign.
        compose.onNode(hasClickAction() and hasParent(hasText("+", substring = true))).performClick()
        waitFor("+39 Италия")
        click("+39 Италия")
        absent("+39 Италия")
        // Ten digits typed raw; the assertion below expects them stored with the +39 code as +39
        // 312-345-6789.
        type("Ваш телефон", "3123456789")
        click("Сохранить данные")
        waitFor("Ваши резюме")
        with(user()) { assertEquals(listOf("Анна", "Иванова", "+39 312-345-6789"), listOf(firstName, lastName, phone)) }
    }

    @Test
    fun emptyNamesShowMessages() {
        signUp()
        launch()
        waitFor("Ваше имя")
        // Saving with both names empty must show both messages at once.
        click("Сохранить данные")
        waitFor("Введите имя")
        waitFor("Введите фамилию")
    }
}

/** J10: the profile screen shows the user and saves changes. */
class ProfileTest : AccountTest() {
    @Test
    fun savesNewLastName() {
        val email = signUp(firstName = "Иван")
        launch()
        openProfile()
        listOf("Профиль", "Иван", "Петров", email).forEach(::waitFor)
        // No Save button while nothing has changed; it appears only after an edit, together with
        // Cancel.
        assertEquals(0, compose.onAllNodesWithText("Сохранить").fetchSemanticsNodes().size)
        // signUp always sets the last name to Петров, so this node is the last-name field.
        compose.onNodeWithText("Петров").performTextReplacement("Сидоров")
        waitFor("Отменить")
        click("Сохранить")
        waitFor("Данные профиля обновлены")
        absent("Отменить")
        assertEquals("Сидоров", user().lastName)
    }

    @Test
    fun emptyFirstNameIsRefusedAndCancelRestores() {
        signUp(firstName = "Иван")
        launch()
        openProfile()
        waitFor("Иван")
        // Clears the first name; saving must then be refused, and Cancel must bring the stored
        // name back on screen.
        compose.onNodeWithText("Иван").performTextReplacement("")
        click("Сохранить")
        waitFor("Введите имя")
        click("Отменить")
        waitFor("Иван")
        absent("Отменить")
        assertEquals("Иван", user().firstName)
    }
}

/** J11: logging out clears the session, and the next start opens Login. */
class LogoutTest : AccountTest() {
    @Test
    fun logsOutAndNextStartOpensLogin() {
        signUp(firstName = "Иван")
        // use closes this scenario before the second launch below, so that launch acts as a fresh
        // start.
        launch().use {
            openProfile()
            click("Выйти из аккаунта")
            waitFor("Войти")
            // Waits until the repository's login state flow first emits false.
            compose.waitUntil(15_000) { runBlocking { !koin<AuthRepository>().fetchLoginState().first() } }
            // Logout must also delete the user row from the local database.
            assertNull(runBlocking { koin<AppDatabase>().userDao().getUser() })
            // Pressing back after logout must not return to a signed-in screen.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            assertTrue("Back after logout reopens no signed-in screen", compose.onAllNodesWithText("Выйти из аккаунта").fetchSemanticsNodes().isEmpty())
        }
        launch()
        waitFor("Войти")
    }
}

/** J12: the bottom bar switches between Main and Profile and is hidden on Login and Register. */
class BottomNavigationTest : AccountTest() {
    @Test
    fun switchesBetweenMainAndProfile() {
        signUp(firstName = "Иван")
        launch()
        openProfile()
        // The tasks tab returns to Main, and the bar must still be shown there.
        compose.onNodeWithContentDescription("open tasks screen").performClick()
        waitFor("Ваши резюме")
        assertTrue(hasBottomBar())
    }

    @Test
    fun hiddenOnLoginAndRegister() {
        launch()
        waitFor("Войти")
        // Login shows no profile tab, and neither does Register below.
        assertFalse(hasBottomBar())
        click("Зарегистрироваться")
        waitFor("Повторите пароль")
        assertFalse(hasBottomBar())
    }
}
