/*
 * Holds the version and API key that KeyContainer encodes and decodes.
 */
package io.ellarix.sdk

data class KeyValue(val version: String, val apiKey: String)
