// Replacement for the analytics SDK's server (io/ellarix), which can't be had here. Serves on 127.0.0.1 what
// EllarixHttpClientImpl sends: PUT /connect (the session, SessionInfo) -> AppConfigJson {refreshRate, forceRefresh} from its own
// settings; POST /events (a batch, RawEventJsonArray) and POST /crash (the saved crash batch, CrashReport) -> the wait in ms
// before the next batch (its refreshRate). Each request must carry "Authorization: Bearer <key>" with the key that
// src/main/assets/ellarix.key holds (Base64 of "version:key"), else 401. Every request is kept in `received`
// (path, status, JSON body) and printed one line each.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class AnalyticsServer(
    port: Int = 0,
    private val apiKey: String = assetKey(),
    private val refreshRate: Int = 2000,
    private val forceRefresh: Boolean = true,
) {
    data class Received(val path: String, val status: Int, val body: JsonElement?)

    val received: MutableList<Received> = CopyOnWriteArrayList()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    val url = "http://127.0.0.1:${server.address.port}"

    private fun handle(exchange: HttpExchange) {
        val route = "${exchange.requestMethod} ${exchange.requestURI.path}"
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) null else Json.parseToJsonElement(text)
        val (status, answer) = when {
            exchange.requestHeaders.getFirst("Authorization") != "Bearer $apiKey" -> 401 to """{"detail":"bad api key"}"""
            route == "PUT /connect" -> 200 to buildJsonObject {
                put("refreshRate", refreshRate)
                put("forceRefresh", forceRefresh)
            }.toString()
            route == "POST /events" || route == "POST /crash" -> 200 to "$refreshRate"
            else -> 404 to """{"detail":"not found"}"""
        }
        received += Received(exchange.requestURI.path, status, body)
        println("[AnalyticsServer] $route -> $status ${text.take(400)}")
        val bytes = answer.encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    fun stop() = server.stop(0)

    companion object {
        /** The API key of the app's asset, read as KeyContainer reads it. */
        fun assetKey(file: File = File("src/main/assets/ellarix.key")): String =
            Base64.getDecoder().decode(file.readText()).decodeToString().split(":")[1]
    }
}
