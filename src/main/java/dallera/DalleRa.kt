/*
 * Configures a fresh builder through the init lambda, then returns the interceptor it builds.
 */
package dallera

import okhttp3.Interceptor

fun create(init: (DalleRaInterceptorBuilder) -> Unit): Interceptor {
    val builder = DalleRaInterceptorBuilder()
    init(builder)
    return builder.build()
}
