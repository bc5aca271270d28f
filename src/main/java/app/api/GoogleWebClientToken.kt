package app.api

import app.network.error.GoogleWebClient
import h8.y_2

/**
 * Paired in GoogleWebModule with the factory creating a new GoogleWebClient.
 */
class GoogleWebClientToken : y_2<GoogleWebClient>() {
}
