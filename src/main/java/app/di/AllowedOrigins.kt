package app.di

object AllowedOrigins {
    /**
     * Each domain pattern is listed for https only, with a wildcard subdomain.
     */
    val allowedOrigins = arrayOf(
            "https://*.insurer.example",
            "https://*.insurer-fr.example"
    )
}
