/*
 * Holds one k_2.g_2 value whose block pairs tokens tagged GOOGLE_WEB_API with lambdas that build a
 * GoogleWebClient and a Retrofit.
 */
package app.api

import app.network.error.GoogleWebClient
import app.network.error.RetrofitProvider
import h8.k_2
import j8.q_2

// GOOGLE_WEB_API

private val GoogleWebModule: k_2.g_2 = k_2.g_2 {
    a(GoogleWebApiServiceToken(), "GOOGLE_WEB_API", null).a(q_2(GoogleWebClientToken(), {
        GoogleWebClient()
    }))

    a(GoogleWebRetrofitToken(), "GOOGLE_WEB_API", null).a(q_2(GoogleWebRetrofitBindingToken(), {
        // As in BeNetModule, the Retrofit's ApiConfig is looked up under the same tag.
        RetrofitProvider.createRetrofit(kodein.a(GoogleWebApiInterfaceToken(), "GOOGLE_WEB_API"), null)
    }))
}

/**
 * The module lives in a private val, so every call returns the same instance.
 */
fun getGoogleWebModule(): k_2.g_2 {
    return  GoogleWebModule
}
