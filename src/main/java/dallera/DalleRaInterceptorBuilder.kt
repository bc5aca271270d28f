/*
 * Collects certificate transparency settings through chainable setters. build passes them, along
 * with the enabled flag and two null arguments, to a new CertificateTransparencyInterceptor. Any
 * setting that was never assigned reaches the interceptor as null.
 */
package dallera

import cache.DataCache
import com.appmattus.dallera.chaincleaner.CertificateChainCleanerFactory
import interceptor.CertificateTransparencyInterceptor
import dallera.loglist.LogListSource
import dallera.loglist.LogServersResult
import matcher.Relationship
import okhttp3.Interceptor
import javax.net.ssl.X509TrustManager

class DalleRaInterceptorBuilder {
    private var certificateChainCleanerFactory: CertificateChainCleanerFactory? = null
    private var trustManager: X509TrustManager? = null
    private var logListService: LogListSource? = null
    private var logListCache: DataCache<LogServersResult>? = null
    private var verifier: CertificateVerifier? = null
    private val includePatterns = mutableSetOf<Relationship>()
    private val excludePatterns = mutableSetOf<Relationship>()

    private var enabled = true

    /**
     * The patterns are copied with toList, so patterns added after build do not change an
     * interceptor that was already built.
     */
    fun build(): Interceptor {
        return CertificateTransparencyInterceptor(
            includePatterns.toList(),
            excludePatterns.toList(),
            certificateChainCleanerFactory,
            trustManager,
            logListService,
            logListCache,
            verifier,
            null,
            enabled,
            null
        )
    }

    /**
     * Returns this so calls can be chained.
     */
    fun addPattern(pattern: String): DalleRaInterceptorBuilder {
        includePatterns.add(Relationship(pattern))
        return this
    }

    fun setLogListService(logListService: LogListSource): DalleRaInterceptorBuilder {
        this.logListService = logListService
        return this
    }

    /**
     * As a member extension, this can be called only with a builder in scope as receiver; it adds
     * each string as an include pattern, in list order.
     */
    fun List<String>.addPatterns() {
        forEach {
            addPattern(it)
        }
    }

}
