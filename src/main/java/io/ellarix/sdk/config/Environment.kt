package io.ellarix.sdk.config

/**
 * Server address: the JVM system property `ellarix.url`, else a server on this machine.
 */
enum class Environment {
    Prod;

    val url: String
        get() = System.getProperty("ellarix.url") ?: "http://127.0.0.1:8090"
}
