/*
 * Type token for GoogleWebClient, wrapped with the lambda that builds it.
 */
package app.api

import app.network.error.GoogleWebClient
import h8.TypeReference

class GoogleWebClientToken : TypeReference<GoogleWebClient>() {
}
