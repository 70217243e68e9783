package io.ellarix.sdk

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.io.encoding.Base64

object EncryptionHelperV2 {

    private const val ALG = "AES/CBC/PKCS5Padding"

    private fun generateIv(): IvParameterSpec {
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        return IvParameterSpec(iv)
    }

    private fun getKeyFromPassword(password: String): SecretKeySpec {
        // Pad or trim the password to 32 characters (AES-256 key)
        val paddedKey = password.padEnd(32, '0').substring(0, 32)
        return SecretKeySpec(paddedKey.toByteArray(Charsets.UTF_8), "AES")
    }

    fun encrypt(
        content: String,
        password: String
    ): String {
        val cipher = Cipher.getInstance(ALG)
        val key = getKeyFromPassword(password)
        val iv = generateIv() // Generate a new IV for each encryption operation
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        val encryptedData = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
        val ivAndEncryptedData = iv.iv + encryptedData // Prepend the IV to the encrypted data
        return Base64.encode(ivAndEncryptedData)
    }

    fun decrypt(
        encryptedContent: String,
        password: String
    ): String {
        val decodedData = Base64.decode(encryptedContent)
        val iv = decodedData.copyOfRange(0, 16) // Extract the IV from the decoded data
        val encryptedData = decodedData.copyOfRange(16, decodedData.size) // Extract the encrypted data
        val cipher = Cipher.getInstance(ALG)
        val key = getKeyFromPassword(password)
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        val decryptedData = cipher.doFinal(encryptedData)
        return decryptedData.toString(Charsets.UTF_8)
    }
}
