/*
 * Type token for ApiConfig, looked up under GOOGLE_WEB_API to build the Retrofit.
 */
package app.api

import app.network.error.ApiConfig
import h8.TypeReference

class GoogleWebApiInterfaceToken : TypeReference<ApiConfig>() {
}
