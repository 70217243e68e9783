package com.renlaren.moscow2025.data.data_providers.api

import com.renlaren.moscow2025.common.Constants
import com.renlaren.moscow2025.data.data_providers.localInfo.AuthorizationDataStore
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Ktor clients for the backend. Status codes are left to the callers; the base URL can be pointed
 * elsewhere with the system property moscow2025.api.url.
 */
@Single
class ApiKtorClient(private val authorizationDataStore: AuthorizationDataStore) {

    private val baseUrl = System.getProperty("moscow2025.api.url") ?: Constants.BASE_API_URL

    private fun HttpClientConfig<*>.setup() {
        defaultRequest { url(baseUrl) }
        install(ContentNegotiation) {
            json(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * Sends no token: for sign-in and sign-up.
     */
    val authClient: HttpClient = HttpClient(CIO) { setup() }

    /**
     * Sends the token stored at the time of each request as a Bearer header.
     */
    val client: HttpClient = HttpClient(CIO) {
        setup()
        install(createClientPlugin("BearerToken") {
            onRequest { request, _ ->
                val token = authorizationDataStore.token.first()
                if (token.isNotBlank()) request.bearerAuth(token)
            }
        })
    }
}
