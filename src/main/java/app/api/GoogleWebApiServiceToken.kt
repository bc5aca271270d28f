/*
 * Type token over ApiConfig, paired with the GOOGLE_WEB_API tag in GoogleWebModule.
 */
package app.api

import app.network.error.ApiConfig
import h8.TypeReference

class GoogleWebApiServiceToken : TypeReference<ApiConfig>() {
}
