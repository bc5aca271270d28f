package app.api

import h8.y_2
import retrofit2.Retrofit

/**
 * Paired in BeNetModule with the factory calling RetrofitProvider.createRetrofit.
 */
class BeRetrofitBindingToken : y_2<Retrofit>() {
}
