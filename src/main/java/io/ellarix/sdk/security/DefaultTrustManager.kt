/*
 * Checks server TLS certificates in two stages: the platform's default trust manager validates the
 * chain, then every certificate's subject name must contain one of the listed domains. The public
 * flag is read on each call, so switching it off makes server checks accept any chain, including a
 * missing one.
 */
package io.ellarix.sdk.security

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.Volatile

object DefaultTrustManager: X509TrustManager {

    /**
     * A certificate passes if its subject distinguished name contains any of these entries as a
     * plain substring.
     */
    internal val domains = listOf("ellarix.io", "cloud-inject.io")

    // When false, server certificates are not checked at all
    @Volatile
    var useSSLVerification: Boolean = true

    // Platform trust manager used to validate the certificate chain itself
    private val systemTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        if (useSSLVerification) {
            val certificates = chain ?: arrayOf()
            if (certificates.isEmpty() || authType.isNullOrEmpty()) {
                throw CertificateException("Server certificate chain or authentication type is missing")
            }
            // This runs before the domain test, so a chain the platform rejects throws before any
            // subject name is read.
            systemTrustManager.checkServerTrusted(certificates, authType)
            // Each certificate in the chain is tested, issuers as well as the server's own; one
            // non-matching subject rejects the whole chain.
            certificates.forEach { cert ->
                val isNotValid = domains.none { domain ->
                    cert.subjectX500Principal.name.contains(domain)
                }

                if (isNotValid) {
                    throw CertificateException("Hostname is unknown - ${cert.subjectX500Principal.name}")
                }
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        return arrayOf<X509Certificate?>()
    }

}
