package app.network.error

import android.app.Application
import android.content.pm.PackageManager

/**
 * ApiConfig of the app's own back ends, read like NetworkConfig reads them: the platform from the
 * manifest meta-data "com.selvivan.henner.platform" ("rec" when absent or "null"), then the string
 * resources <prefix><platform>_api_url (mandatory), _api_path and _credentials, with the prefix
 * "hennernet_" for the member backend (hennerNet true) or "beapi_" for the content API. Certificate
 * pins come from the optional string-array <prefix><platform>_certificate_pins: none, no pinning.
 */
class ApplicationDelegate(private val application: Application, hennerNet: Boolean) : ApiConfig {

    private val prefix = if (hennerNet) "hennernet_" else "beapi_"

    private val platform: String by lazy {
        val value = try {
            application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("com.selvivan.henner.platform")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (value == null || value == "null") "rec" else value
    }

    override val baseUrl: String
        get() = readString("_api_url")
            ?: throw RuntimeException("THE RESOURCE @string/$prefix${platform}_api_url IS MANDATORY!")

    override val apiPath: String
        get() = readString("_api_path") ?: ""

    override val credentials: String
        get() = readString("_credentials") ?: ""

    override val certificatePins: List<String>
        get() {
            val id = application.resources.getIdentifier("$prefix${platform}_certificate_pins", "array", application.packageName)
            return if (id == 0) emptyList() else application.resources.getStringArray(id).filter { it.isNotBlank() }
        }

    private fun readString(suffix: String): String? {
        val id = application.resources.getIdentifier("$prefix$platform$suffix", "string", application.packageName)
        return if (id == 0) null else application.getString(id)
    }
}
