package deeplink

import android.content.Context
import android.net.Uri
import android.widget.Toast
import fr.henner.R

/**
 * What a deep link asks for: the action is the link's host (henner://display/..., henner://find-professional?...).
 */
enum class DeepLinkAction { DISPLAY, FIND_PROFESSIONAL }

/**
 * The screens a DISPLAY link can open: the link's first path segment (henner://display/health-book).
 */
enum class DeepLinkScreen { HOME, REIMBURSMENTS, MYDEMANDS, HEALTH_BOOK, HEALTH_HOME }

/**
 * Reads deep links. A link that names no known action or screen resolves to null.
 */
object DeepLinkRouter {

    private const val PROVIDER_IDS = "ids"

    @JvmStatic
    fun resolveAction(uri: Uri, context: Context): DeepLinkAction? = find(uri.host, DeepLinkAction.values())

    @JvmStatic
    fun resolveScreen(uri: Uri, context: Context): DeepLinkScreen? = find(uri.pathSegments.firstOrNull(), DeepLinkScreen.values())

    /**
     * The provider ids of a FIND_PROFESSIONAL link, given as ids=1,2 (empty when there are none).
     */
    @JvmStatic
    fun parseProviderIds(uri: Uri): Array<String> =
        uri.getQueryParameter(PROVIDER_IDS)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toTypedArray()
            ?: emptyArray()

    @JvmStatic
    fun showUnhandled(context: Context) {
        Toast.makeText(context, R.string.deeplink_unhandled, Toast.LENGTH_LONG).show()
    }

    private fun <T : Enum<T>> find(name: String?, values: Array<T>): T? =
        name?.let { key -> values.firstOrNull { it.name.equals(key.replace('-', '_'), ignoreCase = true) } }
}
