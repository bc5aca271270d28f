/*
 * Holds one k_2.g_2 value whose block pairs tokens tagged BE_NET_API with lambdas that build an
 * ApplicationDelegate and a Retrofit.
 */
package app.api

import app.network.error.ApplicationDelegate
import app.network.error.RetrofitProvider
import h8.k_2
import j8.q_2

// BE_NET_API

private val BeNetModule: k_2.g_2 = k_2.g_2 {
    a(BeApiServiceToken(), "BE_NET_API", null).a(q_2(BeRepositoryToken(), {
        ApplicationDelegate(kodein.a(ApplicationTypeToken(), null), false)
    }))

    a(BeRetrofitToken(), "BE_NET_API", null).a(q_2(BeRetrofitBindingToken(), {
        // The Retrofit is built from the ApiConfig looked up under the same tag.
        RetrofitProvider.createRetrofit(kodein.a(BeApiInterfaceToken(), "BE_NET_API"), null)
    }))
}

/**
 * The module lives in a private val, so every call returns the same instance.
 */
fun getBeNetModule(): k_2.g_2 {
    return  BeNetModule
}
