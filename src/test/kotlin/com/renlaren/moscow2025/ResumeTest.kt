/*
 * UI tests of the resume flows: the empty list, creating a resume and reading its salary forecast,
 * a failing details request, refreshing the list, editing, history and comparing versions. Resumes
 * are either made through the form or posted through PostResumeUseCase, and forecasts are checked
 * against values worked out from experience, skills, items and grade. Helpers scroll nodes into
 * view before acting, since form fields may lie off screen.
 */
package com.renlaren.moscow2025

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.ResumeCreationModel
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.domain.usecase.resumes.PostResumeUseCase
import com.renlaren.moscow2025.presentation.MainActivity
import com.renlaren.moscow2025.presentation.utils.ui.placeholders.ErrorTexts
import com.sun.net.httpserver.HttpExchange
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/** J4-J9: the resume list, creating, details with the forecast, editing, history and comparing versions. */
class ResumeTest : AppTest() {
    /**
     * Scrolls the field into view first; performTextInput appends to what the field holds.
     */
    private fun fill(field: String, text: String) = compose.onNodeWithText(field).performScrollTo().performTextInput(text)

    /**
     * Several nodes can share a text, as the add buttons do, so index chooses among them in tree
     * order.
     */
    private fun tap(text: String, index: Int = 0) = compose.onAllNodesWithText(text)[index].performScrollTo().performClick()

    /**
     * Searches the unmerged tree, where the button label is a node of its own.
     */
    private fun clickFab(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    /**
     * Exact-text wait, unlike waitFor's substring match, so Android разработчик does not also
     * match Senior Android разработчик.
     */
    private fun waitExact(text: String, unmerged: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, useUnmergedTree = unmerged).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Presses back through the activity's dispatcher, as the system back button would.
     */
    private fun back(scenario: ActivityScenario<MainActivity>) =
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /**
     * Posts a 3-6 year resume with Kotlin and Room and one 24-month job, giving the 141000₽ -
     * 183000₽ forecast that editsAndComparesVersions expects.
     */
    private fun postResume(position: String) = runBlocking {
        koin<PostResumeUseCase>()(ResumeCreationModel(
            position, "Пишу приложения", listOf("Kotlin", "Room"), "Москва", ExperienceType.Between3And6,
            listOf(WorkExperience("Яндекс", "Мобильная разработка", 24)), emptyList(), emptyList()
        ), true, null).getOrThrow()
    }

    /** Answers GET /resume/{id} with a 503. */
    private fun failDetails(exchange: HttpExchange) = exchange.requestURI.path.takeIf {
        // Leaves /resume/list out, since it also fits the pattern, so only detail requests fail;
        // any other request returns null here and is forwarded.
        exchange.requestMethod == "GET" && it.matches(Regex("/resume/[^/]+")) && it != "/resume/list"
    }?.let { 503 to """{"detail": "unavailable"}""".toByteArray() }

    /**
     * Opens the skills field, types a partial query and picks the suggestion whose text matches
     * exactly.
     */
    private fun addSkill(query: String, skill: String) {
        compose.onNodeWithText("Ваши навыки").performScrollTo().performClick()
        fill("Ваши навыки", query)
        waitExact(skill)
        click(skill)
    }

    @Test
    fun createsResumeAndSeesForecast() {
        signUp(firstName = "Иван")
        val scenario = launch()
        waitFor("Здесь пока ничего нет")
        // Bounds of the empty-list message and its button in root coordinates, compared below.
        val (message, button) = listOf("Здесь пока ничего нет", "Создать резюме").map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot }
        assertTrue("the empty list's button lies below its message", button.top >= message.bottom)
        click("Создать резюме")
        waitFor("Новое резюме")
        // Submitting the empty form must show the skill messages.
        tap("Узнать свою ЗП")
        waitFor("Укажите хотя бы один навык")
        waitFor("Без этого мы не сможем рассчитать вашу ЗП")

        fill("Какая должность вас интересует?", "Android разработчик")
        fill("Ваш город", "Москва")
        fill("Расскажите о себе", "Пишу на Kotlin и Compose")
        click("Какой у вас опыт в данной сфере?")
        waitExact("1-3 года")
        click("1-3 года")
        addSkill("Dock", "Docker")
        addSkill("Kaf", "Kafka")
        // Index 0 adds a work place and index 2 a project, as the fields filled after each show.
        tap("Добавить", 0)
        fill("Место работы", "Яндекс")
        fill("Расскажите подробнее", "Мобильные приложения")
        fill("Продолжительность (в месяцах)", "24")
        tap("Добавить", 2)
        fill("Название проекта", "Трекер")
        fill("Расскажите подробнее", "Приложение на Room")
        tap("Узнать свою ЗП")

        // 80 000 for 1-3 years + 2 skills x 4 000 + 2 items x 3 000; the top is 1.3 times that.
        waitFor("Детали резюме")
        // Expected values are to the nearest thousand: 94000 x 1.3 = 122200 is expected as 122000.
        waitFor("94000₽ - 122000₽")
        waitFor("Рекомендуем изучить")
        // Recommended skills expected on the details screen, each matched exactly.
        listOf("Docker", "Kafka", "Kotlin", "Android", "Room").forEach(::waitExact)

        // Back from details must return to the filled form with no details left on screen; a
        // second back reaches the list, which must show the new resume and its forecast.
        back(scenario)
        waitFor("Новое резюме")
        compose.waitForIdle()
        assertTrue(compose.onAllNodesWithText("Детали резюме").fetchSemanticsNodes().isEmpty())
        back(scenario)
        waitExact("Android разработчик")
        waitFor("94000₽ - 122000₽")
    }

    @Test
    fun detailsErrorLeadsBackToForm() {
        viaProxy(::failDetails) {
            signUp(firstName = "Иван")
            launch()
            waitFor("Здесь пока ничего нет")
            click("Создать резюме")
            waitFor("Новое резюме")
            fill("Какая должность вас интересует?", "Android разработчик")
            fill("Ваш город", "Москва")
            fill("Расскажите о себе", "Пишу на Kotlin")
            click("Какой у вас опыт в данной сфере?")
            waitExact("1-3 года")
            click("1-3 года")
            addSkill("Dock", "Docker")
            tap("Узнать свою ЗП")

            waitFor(ErrorTexts().description)
            waitFor(ErrorTexts().mainText)
            click("Ok")
            waitFor("Новое резюме")
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText(ErrorTexts().description).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun listRefreshesAndOpensResumes() {
        signUp(firstName = "Иван")
        postResume("Android разработчик")
        val scenario = launch()
        waitExact("Android разработчик")
        postResume("Kotlin разработчик")
        // Swipes down from the first card to pull the list to refresh, so the resume posted after
        // launch appears.
        compose.onNodeWithText("Android разработчик").performTouchInput { swipeDown(endY = bottom + 1500f) }
        waitExact("Kotlin разработчик")
        click("Kotlin разработчик")
        waitFor("Детали резюме")
        back(scenario)
        clickFab("Создать ещё одно")
        waitFor("Новое резюме")
    }

    @Test
    fun editsAndComparesVersions() {
        signUp(firstName = "Иван")
        postResume("Android разработчик")
        launch()
        waitExact("Android разработчик")
        click("Android разработчик")
        // 130 000 for 3-6 years + 2 skills x 4 000 + 1 item x 3 000.
        waitFor("141000₽ - 183000₽")
        clickFab("Редактировать")
        waitFor("Изменить резюме")
        waitExact("Android разработчик")
        // With the position cleared, recalculating must be blocked by the required-field message.
        compose.onNodeWithText("Android разработчик").performTextClearance()
        tap("Пересчитать")
        waitFor("Без этого мы не сможем рассчитать вашу ЗП")
        fill("Какая должность вас интересует?", "Senior Android разработчик")
        tap("Пересчитать")

        // A senior grade gives x1.2.
        waitFor("Детали резюме")
        waitExact("Senior Android разработчик")
        // 141000 x 1.2 = 169200 is expected as 169000, and 169200 x 1.3 = 219960 as 220000.
        waitFor("169000₽ - 220000₽")
        // History must list the first version and the change to the position.
        compose.onNodeWithContentDescription("open history").performClick()
        waitFor("История резюме")
        waitFor("Первая версия")
        waitFor("Изменено:")
        waitExact("должность")
        waitFor("+32000₽")
        // Selecting one version asks for one more; selecting the second then allows comparing.
        compose.onAllNodes(isToggleable())[0].performClick()
        waitExact("Выберите ещё 1", unmerged = true)
        compose.onAllNodes(isToggleable())[1].performClick()
        // Expanding the change entry shows the old position followed by an arrow.
        click("Изменено:")
        waitFor("Android разработчик  ->")
        clickFab("Сравнить")
        waitFor("Сравнение версий")
        waitFor("Разница в зарплате")
        waitFor("+32000₽")
        waitExact("Android разработчик")
        waitExact("Senior Android разработчик")
        // Fields that did not change must be marked as unchanged in the comparison.
        waitFor("Без изменений")
    }
}
