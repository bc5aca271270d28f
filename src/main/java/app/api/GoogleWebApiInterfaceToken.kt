package app.api

import app.network.error.ApiConfig
import h8.y_2

/**
 * Shares ApiConfig with GoogleWebApiServiceToken; a separate class keeps the tokens distinct.
 */
class GoogleWebApiInterfaceToken : y_2<ApiConfig>() {
}
