/*
 * Builds and reads key containers of the form sha1:encrypted. Here sha1 is the hex SHA-1 of the
 * API key, and the encryption password is sha1:appId. buildContainer needs apiKey. verify needs
 * both apiKey and container, and checks that the container starts with the key's hash prefix.
 * openContainer needs only container and appId, and recovers the key through EncryptionHelperV2.
 */
package io.ellarix.sdk

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class KeyContainerBuilder(private val apiKey: String? = null, private val container: String? = null) {
    companion object {
        private const val SEPARATOR = ":"

        fun sha1(input: String): String {
            val bytes = MessageDigest.getInstance("SHA-1").digest(input.toByteArray())
            // Each byte becomes two lowercase hex digits, so the 20-byte digest gives 40
            // characters; a negative byte such as -1 prints as ff.
            return bytes.joinToString("") {
                "%02x".format(it)
            }
        }
    }

    fun buildContainer(appId: String): String {
        checkNotNull(apiKey) { "KeyBuilder buildKeyContainer - error - apiKey is null" }

        // build key container
        val sha1 = sha1(apiKey)
        val keyPass = assembleKeyPassword(sha1, appId)
        val encKey = EncryptionHelperV2.encrypt(apiKey, keyPass)
        return assembleKeyContainer(sha1, encKey)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun verify(): Boolean {
        checkNotNull(apiKey) { "KeyBuilder verify - error - apiKey is null" }
        checkNotNull(container) { "KeyBuilder verify - error - keyContainer is null" }
        val sha1 = sha1(apiKey)
        return verifyContainer(sha1)
    }

    fun verifyContainer(sha1: String): Boolean {
        checkNotNull(container) { "KeyBuilder verifyContainer - error - keyContainer is null" }
        val sha1Prefix = assembleKeyPrefix(sha1)
        // return true if keyContainer is starting by sha1_prefix
        return container.startsWith(sha1Prefix)
    }

    fun openContainer(appId: String): String {
        checkNotNull(container) { "KeyBuilder openContainer - error - keyContainer is null" }
        val content = extractContainerData(container)
        // Exactly two parts are required, so the encrypted part must not contain the separator.
        check(content.size == 2) { "KeyBuilder openContainer - error - bad keyContainer extract size" }
        val sha1 = content[0]
        val key = content[1]
        val password = assembleKeyPassword(sha1, appId)
        return EncryptionHelperV2.decrypt(key, password)
    }

    // Key password is [sha1:appId]
    fun assembleKeyPassword(sha1: String, appId: String) = "${sha1}${SEPARATOR}${appId}"

    // ${sha1}:
    fun assembleKeyPrefix(sha1: String) = "${sha1}${SEPARATOR}"

    // ${sha1}:${key}
    fun assembleKeyContainer(sha1: String, keyContent: String) =
        "${sha1}${SEPARATOR}$keyContent"

    // Extract sha1 and key value
    fun extractContainerData(
        fileContent: String
    ) = fileContent.split(SEPARATOR)

}
