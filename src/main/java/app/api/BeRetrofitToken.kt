/*
 * Type token for Retrofit, paired with the BE_NET_API tag.
 */
package app.api

import h8.TypeReference
import retrofit2.Retrofit

class BeRetrofitToken : TypeReference<Retrofit>() {
}
