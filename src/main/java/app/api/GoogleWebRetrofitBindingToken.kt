package app.api

import h8.y_2
import retrofit2.Retrofit

/**
 * Paired in GoogleWebModule with the factory calling RetrofitProvider.createRetrofit.
 */
class GoogleWebRetrofitBindingToken : y_2<Retrofit>() {
}
