/*
 * Type token for ApiConfig, looked up under BE_NET_API to build the Retrofit.
 */
package app.api

import app.network.error.ApiConfig
import h8.TypeReference

class BeApiInterfaceToken : TypeReference<ApiConfig>() {
}
