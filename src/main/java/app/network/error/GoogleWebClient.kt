package app.network.error

/**
 * ApiConfig of the Google web API (Places web service, read into GoogleSearchResponse and
 * GooglePlaceDetailsResponse): public host, no Basic credentials, no certificate pins.
 */
class GoogleWebClient : ApiConfig {
    override val certificatePins: List<String> = emptyList()
    override val credentials: String = ""
    override val baseUrl: String = "https://maps.googleapis.com"
    override val apiPath: String = "/maps/api/place"
}
