/*
 * Holds a shared pretty-printing Json instance and two file-name constants.
 */
package io.ellarix.sdk

import kotlinx.serialization.json.Json

object Files {
    val json = Json { prettyPrint = true }

    const val ASSETS_KEY_FILE = "ellarix.key"
    const val PROJECT_KEYS_FILE = "ellarix.json"
}
