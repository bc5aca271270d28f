/*
 * Supplies the certificate pins, credentials and URL parts that RetrofitProvider uses to build its
 * client.
 */
package app.network.error

interface ApiConfig {
    val certificatePins: List<String>
    val credentials: String
    val baseUrl: String
    val apiPath: String
}
