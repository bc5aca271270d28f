// Stand-in for the certificate-transparency library's OkHttp network interceptor, under the package the
// project's copy in dallera/ imports. The library is published (com.appmattus.certificatetransparency:
// certificatetransparency), but under com.appmattus.certificatetransparency and with another API (its
// interceptor is internal, made by CTInterceptorBuilder from string host patterns), so the copy can't use it.
// Checking signed certificate timestamps against the public logs cannot be had here: this plain stand-in lets
// every request through.
// The app installs it only when certificate pins are configured, which the local platform does not do.
package interceptor

import cache.DataCache
import com.appmattus.dallera.chaincleaner.CertificateChainCleanerFactory
import dallera.CertificateVerifier
import dallera.loglist.LogListSource
import dallera.loglist.LogServersResult
import matcher.Relationship
import okhttp3.Interceptor
import okhttp3.Response
import javax.net.ssl.X509TrustManager

class CertificateTransparencyInterceptor(
    private val includeHosts: List<Relationship>,
    private val excludeHosts: List<Relationship>,
    private val certificateChainCleanerFactory: CertificateChainCleanerFactory?,
    private val trustManager: X509TrustManager?,
    private val logListService: LogListSource?,
    private val logListCache: DataCache<LogServersResult>?,
    private val verifier: CertificateVerifier?,
    private val diskCache: Any?,
    private val failOnError: Boolean,
    private val logger: Any?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
