/*
 * Type token for Retrofit, wrapped with the lambda that builds it.
 */
package app.api

import h8.TypeReference
import retrofit2.Retrofit

class GoogleWebRetrofitBindingToken : TypeReference<Retrofit>() {
}
