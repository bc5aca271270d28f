package app.api

import app.network.error.ApiConfig
import h8.y_2

/**
 * Shares ApiConfig with BeApiServiceToken; separate classes keep the tokens distinct.
 */
class BeApiInterfaceToken : y_2<ApiConfig>() {
}
