/*
 * Holds an API key and a version, both null until set.
 */
package io.ellarix.sdk.config

class KeyConfig {
    var apiKey: String? = null
    var version: String? = null
}
