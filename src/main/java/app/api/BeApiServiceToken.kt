/*
 * Type token over ApiConfig, paired with the BE_NET_API tag in BeNetModule.
 */
package app.api

import app.network.error.ApiConfig
import h8.TypeReference

class BeApiServiceToken : TypeReference<ApiConfig>() {
}
