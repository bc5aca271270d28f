/*
 * Builds the Retrofit instance from ApiConfig, using LoganSquare JSON conversion, RxJava2 call
 * adapters, and an OkHttp client with a cookie jar, optional certificate checks, an auth
 * interceptor and fixed timeouts. AuthInterceptor runs on each request as an application
 * interceptor, adds an Accept header, and adds a Basic Authorization header when credentials are
 * not blank.
 */
package app.network.error

import android.util.Base64
import android.util.Log
import app.api.InMemoryCookieJar
import app.network.LoganSquareConverterFactory
import dallera.loglist.createLogListService
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitProvider {

    fun createRetrofit(
        configurationProvider: ApiConfig,
        cookieJar: InMemoryCookieJar?
    ): Retrofit {
        // apiPath is appended directly after baseUrl, so any separator between them must come from
        // the config; the trailing slash is added because Retrofit rejects base URLs without one.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl("${configurationProvider.baseUrl}${configurationProvider.apiPath}/")
            .addConverterFactory(LoganSquareConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        val okHttpClientBuilder = OkHttpClient.Builder()

        // When cookieJar is null, a fresh InMemoryCookieJar is used, so cookies are shared with
        // another client only when the caller passes the same jar.
        val jar = cookieJar ?: InMemoryCookieJar()
        okHttpClientBuilder.cookieJar(jar)

        // When the pin list is empty, this network interceptor is not added at all.
        if (configurationProvider.certificatePins.isNotEmpty()) {
            okHttpClientBuilder.addNetworkInterceptor(
                dallera.create {
                    it.setLogListService(createLogListService("https://www.gstatic.com/ct/log_list/v3/"))
                    with(it) { configurationProvider.certificatePins.addPatterns() }
                }
            )
        }

        try {
            // A RuntimeException here is only logged at debug level, and the client is then built
            // without the auth interceptor.
            okHttpClientBuilder.addInterceptor(AuthInterceptor(configurationProvider))
        } catch (e: RuntimeException) {
            Log.d(this::class.java.simpleName, e.localizedMessage, e)
        }

        // The write timeout is the longest at 60 s, compared with 15 s to connect and 30 s to
        // read.
        okHttpClientBuilder.connectTimeout(15L, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(30L, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS)

        retrofitBuilder.client(okHttpClientBuilder.build())

        return retrofitBuilder.build()
    }

    class AuthInterceptor(private val apiConfig: ApiConfig) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // Add JSON accept header and, when credentials are set, basic authorization header
            val authenticatedRequest = originalRequest.newBuilder()
                .header("Accept", "application/json")
                .method(originalRequest.method, originalRequest.body)

            val credentials = apiConfig.credentials
            // Whitespace-only credentials count as blank. Otherwise the value is encoded as UTF-8
            // and then as Base64 without line breaks; for example, "u:p" becomes "dTpw".
            if(!credentials.isBlank()) {
                authenticatedRequest.header("Authorization", "Basic " + Base64.encodeToString(credentials.toByteArray(Charset.forName("UTF-8")), Base64.NO_WRAP))
            }

            val newRequest = authenticatedRequest.build()

            // Logs the method and full URL of every request at debug level.
            Log.d(RetrofitProvider::class.java.simpleName, "${newRequest.method} ${newRequest.url}")

            return chain.proceed(newRequest)

        }

    }
}
