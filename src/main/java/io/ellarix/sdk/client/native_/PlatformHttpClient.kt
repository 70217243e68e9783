package io.ellarix.sdk.client.native_

import io.ellarix.sdk.security.DefaultTrustManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlatformHttpClient {

    private companion object {
        private const val LOG_FULL_BODY = false
        private const val LOG_PARTS_LENGTH = 3500
    }

    internal var logger: ((String) -> Unit)? = null

    /**
     * Executes an HTTP request using HttpURLConnection on the IO dispatcher.
     */
    suspend fun execute(
        method: String,
        url: String,
        headers: Map<String, String>,
        body: String?,
        timeout: Int
    ): RawHttpResponse = withContext(Dispatchers.IO) {
        var connection: HttpURLConnection? = null

        logger?.invoke("HTTP Request: $method $url")
        logger?.invoke("Timeout: ${timeout}ms")

        try {
            // Detect system proxy settings
            val proxy = detectProxy()
            if (proxy != null) {
                logger?.invoke("Using proxy: $proxy")
            }

            // Open connection with optional proxy
            connection = if (proxy != null) {
                (URL(url).openConnection(proxy) as HttpURLConnection)
            } else {
                (URL(url).openConnection() as HttpURLConnection)
            }

            // Configure connection
            connection.requestMethod = method
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.doInput = true
            connection.doOutput = body != null

            // Set headers
            if (headers.isNotEmpty()) {
                logger?.invoke("Request Headers:")
                headers.forEach { (name, value) ->
                    logger?.invoke("  $name: $value")
                    connection.setRequestProperty(name, value)
                }
            }

            // Configure SSL verification after all headers are set
            if (url.startsWith("https", ignoreCase = true) && connection is HttpsURLConnection) {
                configureSSL(connection, headers)
            }

            // Write request body
            body?.let {
                logger?.logBody(it, "Request")
                connection.outputStream.use { os ->
                    os.write(it.toByteArray(Charsets.UTF_8))
                }
            }

            // Read response
            val statusCode = connection.responseCode

            logger?.invoke("Response Status Code: $statusCode")

            // Validate status code
            if (statusCode == -1) {
                val errorMsg = "Invalid HTTP status code: -1 (connection failed)"
                logger?.invoke("ERROR: $errorMsg")
                throw IOException(errorMsg)
            }

            val responseBody = try {
                // Try to read successful response
                connection.inputStream?.readBytes()?.toString(Charsets.UTF_8)
            } catch (_: Exception) {
                // If error stream contains data, read it for error responses
                connection.errorStream?.readBytes()?.toString(Charsets.UTF_8)
            }

            // Log response body
            logger?.logBody(responseBody, "Response")

            // Extract response headers
            val responseHeaders = extractHeaders(connection)

            // Log response headers
            if (responseHeaders.isNotEmpty()) {
                logger?.invoke("Response Headers:")
                responseHeaders.forEach { (name, values) ->
                    logger?.invoke("  $name: ${values.joinToString(", ")}")
                }
            }
            logger?.invoke("Request completed successfully")

            RawHttpResponse(
                statusCode = statusCode,
                body = responseBody,
                headers = responseHeaders
            )

        } catch (e: Exception) {
            // Log error on failure
            logger?.invoke("ERROR: Request failed - ${e.message}")
            throw e
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Logs a request or response body, truncating bodies longer than 1000 characters.
     */
    private fun ((String) -> Unit).logBody(body: String?, type: String) {
        val limit = 1000
        if (!body.isNullOrEmpty() && body.length > limit) {
            this("$type body: ${body.take(limit)}... (${body.length} bytes total)")
        } else {
            this("$type body: ${body ?: "(empty)"}")
        }
    }

    /**
     * Detects system proxy from system properties.
     * Checks http.proxyHost and http.proxyPort (HTTP proxy).
     *
     * @return Proxy instance if configured, null otherwise
     */
    private fun detectProxy(): Proxy? {
        val httpProxyHost = System.getProperty("http.proxyHost")
        val httpProxyPort = System.getProperty("http.proxyPort")

        if (httpProxyHost != null && httpProxyPort != null) {
            try {
                val port = httpProxyPort.toInt()
                return Proxy(Proxy.Type.HTTP, InetSocketAddress(httpProxyHost, port))
            } catch (e: NumberFormatException) {
                // Invalid port number, skip proxy
                return null
            }
        }

        return null
    }

    /**
     * Configures SSL for HTTPS connections.
     * If the X-SSL-Verification header parses strictly as "false", DefaultTrustManager
     * is configured with SSL verification disabled; otherwise the platform's default
     * socket factory and trust store are used.
     */
    private fun configureSSL(connection: HttpsURLConnection, headers: Map<String, String>) {
        try {
            // Check SSL verification setting (default: true)
            val sslVerificationHeader = headers["X-SSL-Verification"]
            val useSSLVerification = sslVerificationHeader?.toBooleanStrictOrNull() ?: true

            if (useSSLVerification) {
                // Keep the platform's default socket factory and certificate validation
                return
            }

            val trustManager = loadPlatformTrustManager(useSSLVerification)

            if (trustManager != null) {
                // Configure SSL context with the chosen trust manager
                val sslContext = SSLContext.getInstance("TLS").apply {
                    init(null, arrayOf(trustManager), null)
                }
                connection.sslSocketFactory = sslContext.socketFactory
            }
        } catch (e: Exception) {
            // If anything fails, continue without custom SSL configuration
        }
    }

    /**
     * Returns the shared DefaultTrustManager configured with the given verification setting,
     * or null if it cannot be loaded.
     *
     * @param useSSLVerification true to use strict SSL verification, false to allow all certificates
     */
    private fun loadPlatformTrustManager(useSSLVerification: Boolean): TrustManager? {
        return try {
            DefaultTrustManager.also { it.useSSLVerification = useSSLVerification }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Extracts response headers from HttpURLConnection.
     * Filters out the null key (status line) and returns only actual headers.
     */
    private fun extractHeaders(connection: HttpURLConnection): Map<String, List<String>> {
        return connection.headerFields
            .filterKeys { it != null }
            .mapKeys { it.key!! }
            .mapValues { it.value ?: emptyList() }
    }
}
