/*
 * Encrypts UTF-8 text with AES in ECB mode and returns Base64, and reverses it; both directions
 * derive the key identically, so the same key string round-trips.
 */
package io.ellarix.sdk

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64

object EncryptionHelperV1 {

    private const val ALG = "AES/ECB/PKCS5Padding"

    fun encrypt(
        content: String,
        key: String
    ): String {
        // The key is forced to 32 characters: "abc" gains 29 '0's, and longer keys keep their
        // first 32; non-ASCII characters make more than 32 bytes.
        val paddedKey = key.padEnd(32, '0').substring(0, 32)
        val cipher = Cipher.getInstance(ALG)
        val keySpec = SecretKeySpec(paddedKey.toByteArray(Charsets.UTF_8), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val encryptedData = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
        return Base64.encode(encryptedData)
    }

    fun decrypt(
        encryptedContent: String,
        key: String
    ): String {
        val paddedKey = key.padEnd(32, '0').substring(0, 32)
        val cipher = Cipher.getInstance(ALG)
        val keySpec = SecretKeySpec(paddedKey.toByteArray(Charsets.UTF_8), "AES")
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        val decodedEncryptedData = Base64.decode(encryptedContent)
        // A wrong key or damaged input usually throws here.
        val decryptedData = cipher.doFinal(decodedEncryptedData)
        return decryptedData.toString(Charsets.UTF_8)
    }
}
