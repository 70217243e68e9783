/*
 * Checks rules that the app builds on, using plain JVM tests and Robolectric tests. RulesTest
 * covers three plain rules: the resume diff use case, the phone mask helpers for several country
 * patterns, and how a UTC timestamp is turned into a local date. AndroidRulesTest runs under
 * Robolectric with a plain Application. It covers the auth, profile and resume validators, a
 * BaseRemoteMediator paging into an in-memory Room database, and how BaseRepository maps HTTP
 * statuses to NetworkError. The request-error test serves scripted statuses from a loopback
 * HttpServer.
 */
package com.renlaren.moscow2025

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renlaren.moscow2025.data.base.BaseRemoteMediator
import com.renlaren.moscow2025.data.base.BaseRepository
import com.renlaren.moscow2025.data.data_providers.PhoneNumberPatternsProvider
import com.renlaren.moscow2025.data.data_providers.local_db.AppDatabase
import com.renlaren.moscow2025.data.data_providers.local_db.entities.ResumeEntity
import com.renlaren.moscow2025.data.dto.ErrorNetworkDTO
import com.renlaren.moscow2025.domain.models.AuthField
import com.renlaren.moscow2025.domain.models.ExperienceType
import com.renlaren.moscow2025.domain.models.Project
import com.renlaren.moscow2025.domain.models.ResumeField
import com.renlaren.moscow2025.domain.models.ResumeModel
import com.renlaren.moscow2025.domain.models.WorkExperience
import com.renlaren.moscow2025.domain.usecase.auth.ValidateFieldsUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.CalculateResumeDiffUseCase
import com.renlaren.moscow2025.domain.usecase.resumes.ChangeModel
import com.renlaren.moscow2025.domain.usecase.resumes.ResumeDiff
import com.renlaren.moscow2025.domain.utils.NetworkError
import com.renlaren.moscow2025.presentation.utils.PhoneVisualTransformation
import com.renlaren.moscow2025.presentation.utils.convertGMTToSystemTimezone
import com.renlaren.moscow2025.presentation.utils.convertNumberToPattern
import com.renlaren.moscow2025.presentation.utils.timestampToDateWithYear
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.url
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * first throws if the provider has no "RU" entry, so every test that reads ru would fail then.
 */
private val ru = PhoneNumberPatternsProvider.phoneNumberPatterns.first { it.countryCodeISO == "RU" }

/** Rules the jobs rest on that need no Android: the diff of two resume versions and the phone mask helpers. */
class RulesTest {
    @Test
    fun diffListsChangedFieldsInOrder() {
        val diff = CalculateResumeDiffUseCase()
        val old = ResumeModel("1", "Junior Kotlin", "Пишу код", listOf("Kotlin", "SQL"), "Москва",
            ExperienceType.NoExperience, listOf(WorkExperience("Яндекс", "Бэкенд", 12)), emptyList(), emptyList(), null, null)
        // With no previous version, the diff is expected to hold no changed fields and no changes.
        assertEquals(ResumeDiff(emptyList(), emptyList()), diff.invoke(null, old))

        // Besides five content fields, id and prediction also change here; the assertions below
        // show that neither is reported.
        val new = old.copy(id = "2", position = "Senior Kotlin", skills = listOf("Kotlin", "Compose"),
            experienceType = ExperienceType.Between1And3, experience = emptyList(),
            projects = listOf(Project("Прогноз", "ЗП")), prediction = 1f to 2f)
        val result = diff.invoke(old, new)
        // The changed fields come as lowercase Russian names in this fixed order; "опыт" is the
        // experience type and "опыт работы" the work list.
        assertEquals(listOf("должность", "навыки", "опыт", "опыт работы", "проекты"), result.changedFields)
        // Kotlin is in both skill lists, so only Compose (added) and SQL (removed) appear, each as
        // its own entry. A changed value is shown as old, then "  ->" and a newline, then new. A
        // removed work entry is named by its company.
        assertEquals(listOf(
            ChangeModel("Должность", "Junior Kotlin  ->\nSenior Kotlin"),
            ChangeModel("Добавлены навыки", "Compose"),
            ChangeModel("Удалены навыки", "SQL"),
            ChangeModel("Опыт", "Нет опыта  ->\n1-3 года"),
            ChangeModel("Удален опыт", "Яндекс"),
            ChangeModel("Добавлен проект", "Прогноз"),
        ), result.changes)
    }

    @Test
    fun phoneMaskFillsSlotsAndMapsCursor() {
        // Ten digits fill every slot of the RU mask, including the "+7 " prefix.
        assertEquals("+7 (916)-123-45-67", convertNumberToPattern(ru, "9161234567"))
        // With only three digits typed, the unfilled slots stay as '*'.
        assertEquals("+7 (916)-***-**-**", convertNumberToPattern(ru, "916"))

        val mask = PhoneVisualTransformation(ru.pattern, '0')
        // Unlike convertNumberToPattern, the filtered text has no "+7 " prefix and ends after the
        // last typed digit instead of padding.
        val shown = mask.filter(AnnotatedString("9161"))
        assertEquals("(916)-1", shown.text.text)
        // Each original offset maps to the position just after that many digits in "(916)-1": 0→0,
        // 1→2 (after "(9"), 3→4 (before ")"), 4→7 (after "-1").
        assertEquals(listOf(0, 2, 4, 7), listOf(0, 1, 3, 4).map(shown.offsetMapping::originalToTransformed))
        // Offset 5, just after ")", maps back to 3, the count of digits before it.
        assertEquals(3, shown.offsetMapping.transformedToOriginal(5))
        // Digits beyond the ten slots of the mask are dropped.
        assertEquals("(916)-123-45-67", mask.filter(AnnotatedString("916123456789")).text.text)

        // Two other patterns check country codes of other lengths ("+357", "+1876") and masks that
        // use spaces or dashes.
        val (cy, jm) = listOf("CY", "JM").map { iso -> PhoneNumberPatternsProvider.phoneNumberPatterns.first { it.countryCodeISO == iso } }
        assertEquals(listOf("+357 9612 3456", "+1876 555-1234"),
            listOf(convertNumberToPattern(cy, "96123456"), convertNumberToPattern(jm, "5551234")))
    }

    @Test
    fun utcDateKeepsItsDayInAWesternZone() {
        // The default zone is global to the JVM, so it is saved here and restored in finally to
        // keep other tests unaffected.
        val zone = TimeZone.getDefault()
        // New York is behind UTC, so UTC midnight on 10 March falls on the evening of 9 March
        // there.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // Epoch millis of 2025-03-10T00:00Z.
            val utcMidnight = LocalDate.of(2025, 3, 10).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // The test requires the converted value to format as the UTC day (10.03.2025) in
            // dd.MM.yyyy, not the local 09.03.
            assertEquals("10.03.2025", timestampToDateWithYear(convertGMTToSystemTimezone(utcMidnight)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

/** Rules on Android classes: field validation, paging into Room and the mapping of request errors. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AndroidRulesTest {
    /**
     * One validator instance is shared by both validation tests.
     */
    private val validate = ValidateFieldsUseCase()

    @Test
    fun authRulesNameEachFault() {
        // Each password breaks exactly one rule in turn: length (4 characters), uppercase, digit,
        // special character. The last one passes and gives null.
        assertEquals(
            listOf("Пароль должен быть не менее 8 символов", "Пароль должен содержать хотя бы одну заглавную букву",
                "Пароль должен содержать хотя бы одну цифру", "Пароль должен содержать хотя бы один специальный символ", null),
            listOf("Ab1!", "secret1!", "Secret!!", "Secret12", "Secret1!").map(validate::validatePassword)
        )
        // Only failing fields are keys: "user@" is not an email and the confirmation differs,
        // while the valid password has no entry.
        assertEquals(mapOf(AuthField.Email to "Некорректный email", AuthField.ConfirmPassword to "Пароли не совпадают"),
            validate.validateSignUp("user@", "Secret1!", "Secret2!").errors)
        assertTrue(validate.validateLogin("user@test.example", "Secret1!").isValid)
    }

    @Test
    fun profileAndResumeRulesNameEachField() {
        // A first name of a single space counts as missing. "12" is too short for the RU pattern.
        assertEquals(mapOf(AuthField.FirstName to "Введите имя", AuthField.LastName to "Введите фамилию",
            AuthField.Phone to "Некорректный номер телефона"), validate.validateFillProfile(ru, " ", "", "12").errors)
        // The phone is given as the ten national digits without "+7".
        assertTrue(validate.validateFillProfile(ru, "Иван", "Петров", "9161234567").isValid)

        // The work entry has a company but no description and a null duration, and the project has
        // a description but no name. Errors are keyed per item by list index 0.
        val errors = validate.validateResume("", "", null, emptyList(), "", listOf(WorkExperience("Яндекс", "", null)),
            emptyList(), listOf(Project("", "Описание"))).errors
        // Only the empty fields produce keys; the filled company and project description give
        // none.
        assertEquals(setOf(ResumeField.About, ResumeField.Position, ResumeField.Experience, ResumeField.KeySkills,
            ResumeField.City, ResumeField.WorkExperienceDescription(0), ResumeField.WorkExperienceMonthDuration(0),
            ResumeField.ProjectName(0)), errors.keys)
        assertEquals("Укажите хотя бы один навык", errors[ResumeField.KeySkills])
    }

    /**
     * RemoteMediator is an experimental Paging API, hence the opt-in.
     */
    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun mediatorPagesByOffsetAndStopsOnShortPage() = runBlocking {
        // Builds an entity that differs only by id, with its list columns set to the JSON "[]".
        fun resume(id: String) = ResumeEntity(id, "NoExperience", "", "", "", null, null, "", "", "[]", "[]", "[]")
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        val dao = db.resumeDao()
        // The "stale" row is seeded before REFRESH. Only a, b and c are expected to remain
        // afterwards, so a refresh clears earlier rows.
        dao.upsertAll(listOf(resume("stale")))
        // Collects (offset, limit) for each fetch the mediator makes.
        val asked = mutableListOf<Pair<Long, Int>>()
        // Reassigned before each load to script what the next fetch returns.
        var answer = Result.success(listOf(resume("a"), resume("b")))
        val mediator = BaseRemoteMediator(db, dao) { offset, limit -> answer.also { asked += offset to limit } }
        // A PagingState with one page holding the given items. PagingConfig(2) sets the page size,
        // which the mediator uses as the limit.
        fun state(vararg loaded: ResumeEntity) =
            PagingState(listOf(PagingSource.LoadResult.Page<Int, ResumeEntity>(loaded.toList(), null, null)), null, PagingConfig(2), 0)

        // Two items fill a page of size 2, so the end is not reached.
        assertFalse((mediator.load(LoadType.REFRESH, state()) as MediatorResult.Success).endOfPaginationReached)
        answer = Result.success(listOf(resume("c")))
        // One item is fewer than the page size of 2, so this APPEND reports the end of pagination.
        assertTrue((mediator.load(LoadType.APPEND, state(resume("a"), resume("b"))) as MediatorResult.Success).endOfPaginationReached)
        // Refresh asks from offset 0. Append asks from the count already loaded (2), and both ask
        // for the page size (2).
        assertEquals(listOf(0L to 2, 2L to 2), asked)
        // Reads back through the DAO's paging source with a load size of 10, enough for every row.
        val stored = dao.getPaginatedData().load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        // Sorted because the paging source's order is not what is under test.
        assertEquals(listOf("a", "b", "c"), stored.data.map { it.id }.sorted())

        // A failed fetch must surface as MediatorResult.Error rather than an exception.
        answer = Result.failure(NetworkError.Connection())
        assertTrue(mediator.load(LoadType.APPEND, state(*stored.data.toTypedArray())) is MediatorResult.Error)
        db.close()
    }

    @Test
    fun requestErrorsMapByStatus() = runBlocking {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                exchange.use {
                    // Each reply echoes its request path in detail, so the error text shows which
                    // status was asked for.
                    val bytes = """{"detail":"ответ ${it.requestURI.path}"}""".encodeToByteArray()
                    it.responseHeaders.add("Content-Type", "application/json")
                    // The status is the path without its slash, so "/422" answers 422; a path that
                    // is not a number would throw here.
                    it.sendResponseHeaders(it.requestURI.path.drop(1).toInt(), bytes.size.toLong())
                    it.responseBody.write(bytes)
                }
            }
            start()
        }
        val repository = object : BaseRepository() {
            // CIO engine with JSON content negotiation, so the error body can be read.
            override val defaultKtorClient = HttpClient(CIO) { install(ContentNegotiation) { json() } }

            // Yields the failure's exception, or null if the request succeeded.
            suspend fun fail(status: Int) =
                networkRequest<ErrorNetworkDTO> { url("http://127.0.0.1:${server.address.port}/$status") }.exceptionOrNull()
        }
        // 422 maps to InputError carrying the server's detail text.
        assertEquals("ответ /422", (repository.fail(422) as NetworkError.InputError).error)
        // 503 maps to Unexpected, again with the detail text.
        assertEquals("ответ /503", (repository.fail(503) as NetworkError.Unexpected).error)
        // Once the server is stopped, the next request cannot connect.
        server.stop(0)
        // A refused connection gives Connection, whatever status the path names.
        assertTrue(repository.fail(400) is NetworkError.Connection)
    }
}
