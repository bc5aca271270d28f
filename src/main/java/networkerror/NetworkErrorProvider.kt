package networkerror

import android.content.Context
import app.resources.StringIds

/**
 * ErrorProvider reading the app's string resources.
 */
class NetworkErrorProvider(private val context: Context) : ErrorProvider {
    override val networkErrorMessage: String
        get() = context.getString(StringIds.networkError)
    override val serverErrorMessage: String
        get() = context.getString(StringIds.serverError)
}
