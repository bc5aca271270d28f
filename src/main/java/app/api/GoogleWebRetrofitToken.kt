/*
 * Type token for Retrofit, paired with the GOOGLE_WEB_API tag.
 */
package app.api

import h8.TypeReference
import retrofit2.Retrofit

class GoogleWebRetrofitToken : TypeReference<Retrofit>() {
}
