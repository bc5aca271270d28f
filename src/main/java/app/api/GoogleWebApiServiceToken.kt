package app.api

import app.network.error.ApiConfig
import h8.y_2

/**
 * Shares ApiConfig with GoogleWebApiInterfaceToken; a separate class keeps the tokens distinct.
 */
class GoogleWebApiServiceToken : y_2<ApiConfig>() {
}
