package app.api

import h8.y_2
import retrofit2.Retrofit

/**
 * Shares Retrofit with GoogleWebRetrofitBindingToken; a separate class keeps the tokens distinct.
 */
class GoogleWebRetrofitToken : y_2<Retrofit>() {
}
