package app.api

import h8.y_2
import retrofit2.Retrofit

/**
 * Shares Retrofit with BeRetrofitBindingToken; a separate class keeps the tokens distinct.
 */
class BeRetrofitToken : y_2<Retrofit>() {
}
