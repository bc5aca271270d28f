// Stand-in for the certificate-transparency library's CertificateChainCleanerFactory, under the package
// the project's copy in dallera/ imports; the published library has it in another package
// (com.appmattus.certificatetransparency.chaincleaner), so the copy can't use it. dallera/ only holds
// and passes a factory (DalleRaInterceptorBuilder); the interceptor that would call it is not in
// the tree, so the factory keeps the one member such an interceptor asks for.
package com.appmattus.dallera.chaincleaner

import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

interface CertificateChainCleanerFactory {
    fun get(trustManager: X509TrustManager): CertificateChainCleaner
}

/**
 * Orders a server's certificate chain from leaf to trusted root, dropping what does not belong.
 */
interface CertificateChainCleaner {
    fun clean(chain: List<Certificate>, hostname: String): List<Certificate>
}
