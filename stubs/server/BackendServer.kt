// Replacement for the app's backend (Constants.BASE_API_URL), which can't be had here. Serves on 127.0.0.1, at the
// root, every endpoint the app's repositories call, with the @SerialName keys of data/dto: sign-up / sign-in by
// email and password -> {"access_token"}; profiles; device tokens; resumes kept as chains of versions (POST starts
// a chain, PATCH adds a version with a new id; the list shows each chain's newest, the history a chain newest
// first; limit/offset paging); key skills from SKILLS that contain the query. Everything but sign-up and sign-in
// needs "Authorization: Bearer <token>" with a token it issued, else 401. Errors are {"detail": "..."}.
// Forecast rule, ready READY_MS after a version is saved ("prediction" is null before):
//   from_salary = (by experience_type: noExperience 40 000, between1And3 80 000, between3And6 130 000,
//   moreThan6 180 000) + 4 000 per key skill + 3 000 per experience/education/project item, x1.2 when the
//   position names a senior grade (SENIOR), rounded to 1 000; to_salary = 1.3 x from_salary, rounded to 1 000.
//   recommended_skills: 3 of SKILLS the resume lacks, most often mentioned in position, about and items first,
//   then in SKILLS order.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class BackendServer(port: Int = 0) {
    private class User(val id: String, var email: String, val password: String) {
        val profile = mutableMapOf<String, JsonElement>()
        val devices = mutableListOf<String>()
    }

    private class Version(val id: String, val chain: Int, val owner: User, val body: JsonObject) {
        val savedAt = System.currentTimeMillis()
    }

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, User>()
    private val versions = mutableListOf<Version>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { synchronized(this@BackendServer) { handle(it) } } }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    fun deviceTokens(email: String): List<String> = synchronized(this) { users.find { it.email == email }?.devices?.toList().orEmpty() }

    private fun handle(exchange: HttpExchange) {
        val route = "${exchange.requestMethod} ${exchange.requestURI.path}"
        val parts = exchange.requestURI.path.split("/").filter { it.isNotEmpty() }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        val version = parts.getOrNull(1)?.let { id -> versions.find { it.id == id && it.owner == user } }
        val (status, answer) = when {
            route == "POST /auth/sign_up/email" -> if (users.any { it.email == body.str("email") }) {
                400 to detail("Пользователь с таким email уже существует")
            } else {
                signIn(User(UUID.randomUUID().toString(), body.str("email"), body.str("password")).also { users += it })
            }
            route == "POST /auth/sign_in/email" -> users.find { it.email == body.str("email") && it.password == body.str("password") }
                ?.let { signIn(it) } ?: (400 to detail("Неверный email или пароль"))
            user == null -> 401 to detail("Not authenticated")
            route == "GET /profile" -> 200 to user.json()
            route == "PATCH /profile" -> if (users.any { it != user && it.email == body.str("email") }) {
                400 to detail("Пользователь с таким email уже существует")
            } else {
                body.filterValues { it != JsonNull }.forEach { (key, value) ->
                    if (key == "email") user.email = value.jsonPrimitive.content
                    else if (key in PROFILE_KEYS) user.profile[key] = value
                }
                200 to user.json()
            }
            route == "POST /notifications/register_device" -> {
                body.str("device_id").takeIf { it !in user.devices }?.let { user.devices += it }
                200 to JsonObject(emptyMap())
            }
            route == "GET /key_skills" -> 200 to JsonArray(
                SKILLS.filter { it.contains(query["query"].orEmpty(), ignoreCase = true) }.take(10)
                    .map { JsonObject(mapOf("name" to JsonPrimitive(it))) }
            )
            route == "GET /resume/list" -> 200 to page(
                versions.filter { it.owner == user }.groupBy { it.chain }.values.map { it.last() }.reversed(), query
            )
            RESUME_KEYS.any { it !in body } && exchange.requestMethod != "GET" ->
                422 to detail("Не заполнены поля: " + RESUME_KEYS.filter { it !in body }.joinToString())
            route == "POST /resume" -> 200 to JsonObject(
                mapOf("resume_id" to JsonPrimitive(save((versions.maxOfOrNull { it.chain } ?: 0) + 1, user, body).id))
            )
            version == null -> 404 to detail("Резюме не найдено")
            route == "GET /resume/${version.id}" -> 200 to version.dto()
            route == "PATCH /resume/${version.id}" -> 200 to save(version.chain, user, body).dto()
            route == "GET /resume/${version.id}/history" ->
                200 to page(versions.filter { it.chain == version.chain }.reversed(), query)
            else -> 404 to detail("Not found")
        }
        println("[BackendServer] $route -> $status")
        val bytes = answer.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun signIn(user: User): Pair<Int, JsonElement> {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return 200 to JsonObject(mapOf("access_token" to JsonPrimitive(token)))
    }

    private fun save(chain: Int, user: User, body: JsonObject) =
        Version(UUID.randomUUID().toString(), chain, user, JsonObject(body.filterKeys { it in RESUME_KEYS + ITEM_KEYS }))
            .also { versions += it }

    private fun page(list: List<Version>, query: Map<String, String>) = JsonObject(mapOf("resumes" to JsonArray(
        list.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: 20).map { it.dto() }
    )))

    private fun User.json() = JsonObject(
        mapOf("id" to JsonPrimitive(id), "email" to JsonPrimitive(email)) + PROFILE_KEYS.associateWith { profile[it] ?: JsonNull }
    )

    private fun Version.dto() = JsonObject(body + mapOf(
        "id" to JsonPrimitive(id),
        "prediction" to if (System.currentTimeMillis() - savedAt < READY_MS) JsonNull else forecast(body)
    ))

    private fun forecast(body: JsonObject): JsonObject {
        val skills = body.getValue("key_skills").jsonArray.map { it.jsonPrimitive.content }
        val items = ITEM_KEYS.flatMap { (body[it] as? JsonArray).orEmpty() }
        val base = when (body.str("experience_type")) {
            "between1And3" -> 80_000
            "between3And6" -> 130_000
            "moreThan6" -> 180_000
            else -> 40_000
        } + 4_000 * skills.size + 3_000 * items.size
        val from = base * (if (SENIOR.any { body.str("position").contains(it, ignoreCase = true) }) 1.2 else 1.0)
        val text = (listOf(body["position"], body["about_me"]) + items.flatMap { it.jsonObject.values })
            .joinToString(" ") { (it as? JsonPrimitive)?.content.orEmpty() }.lowercase()
        val recommended = SKILLS.filter { skill -> skills.none { it.equals(skill, ignoreCase = true) } }
            .sortedByDescending { text.split(it.lowercase()).size }.take(3)
        return JsonObject(mapOf(
            "from_salary" to JsonPrimitive(round1000(from).toString()),
            "to_salary" to JsonPrimitive(round1000(from * 1.3).toString()),
            "recommended_skills" to JsonArray(recommended.map { JsonPrimitive(it) })
        ))
    }

    private fun round1000(value: Double) = Math.round(value / 1000) * 1000

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.content.orEmpty()

    private fun detail(message: String) = JsonObject(mapOf("detail" to JsonPrimitive(message)))

    companion object {
        const val READY_MS = 1000L
        val SENIOR = listOf("senior", "lead", "старш", "ведущ")
        val SKILLS = listOf(
            "Kotlin", "Java", "Android", "Jetpack Compose", "Coroutines", "Room", "Retrofit", "Ktor", "Koin", "Dagger",
            "Gradle", "Git", "SQL", "PostgreSQL", "Docker", "Kubernetes", "Linux", "Python", "Django", "FastAPI",
            "JavaScript", "TypeScript", "React", "Vue.js", "Node.js", "HTML", "CSS", "Swift", "Go", "C++", "C#",
            "REST API", "GraphQL", "Figma", "Agile", "Scrum", "CI/CD", "Unit Testing", "Redis", "Kafka", "MongoDB",
            "Spring", "Excel", "English",
        )
        private val PROFILE_KEYS = listOf("display_name", "first_name", "last_name", "avatar_url", "phone")
        private val RESUME_KEYS = listOf("experience_type", "about_me", "key_skills", "position", "location")
        private val ITEM_KEYS = listOf("experience", "education", "projects")
    }
}

fun main(args: Array<String>) {
    println("Backend replacement at " + BackendServer(args.firstOrNull()?.toInt() ?: 8080).url)
}
