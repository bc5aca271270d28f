package app.api

import app.network.error.ApiConfig
import h8.y_2

/**
 * Shares ApiConfig with BeApiInterfaceToken; a separate class keeps the tokens distinct.
 */
class BeApiServiceToken : y_2<ApiConfig>() {
}
