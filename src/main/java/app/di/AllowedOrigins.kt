package app.di

object AllowedOrigins {
    /**
     * Each domain pattern is listed for both https and http, with a wildcard subdomain.
     */
    val allowedOrigins = arrayOf(
            "https://*.insurer.example",
            "http://*.insurer.example",
            "https://*.insurer-fr.example",
            "http://*.insurer-fr.example"
    )
}
