/*
 * Contract that judges a leaf certificate from string-keyed SCT results, yielding one
 * VerificationResult.
 */
package dallera

import java.security.cert.X509Certificate

interface CertificateVerifier {
    fun verify(leafCertificate: X509Certificate, sctResults: Map<String, SctVerificationResult>): VerificationResult
}
