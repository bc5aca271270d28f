/*
 * Reads each error text from the string resources of the given context on every access; nothing is
 * cached.
 */
package networkerror

import android.content.Context
import fr.henner.R

/**
 * ErrorProvider reading the app's string resources.
 */
class NetworkErrorProvider(private val context: Context) : ErrorProvider {
    override val networkErrorMessage: String
        get() = context.getString(R.string.networkError)
    override val serverErrorMessage: String
        get() = context.getString(R.string.serverError)
}
