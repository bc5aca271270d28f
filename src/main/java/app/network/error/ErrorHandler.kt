package app.network.error

import networkerror.ErrorProvider
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns failures into AppErrors with a user message: the server's own messages for a KO status,
 * the provider's texts for transport failures.
 */
class ErrorHandler(private val errorProvider: ErrorProvider) {

    /**
     * A KO status: details are the messages for the user, message the technical ones; a blank
     * user text falls back to the generic server error.
     */
    fun statusError(message: String, details: String = message, code: Int = -1): StatusError {
        val userMessage = if (details.isBlank()) errorProvider.serverErrorMessage else details
        return StatusError(userMessage, message, code)
    }

    /**
     * A call that failed before a response envelope was read: no network (IOException), an HTTP
     * error status, or anything else.
     */
    fun appError(throwable: Throwable): AppError {
        val technical = throwable.localizedMessage ?: throwable.javaClass.simpleName
        return when (throwable) {
            is AppError -> throwable
            is IOException -> ClientError(errorProvider.networkErrorMessage, technical)
            is HttpException -> ServerError(errorProvider.serverErrorMessage, technical)
            else -> PlainError(errorProvider.serverErrorMessage, technical)
        }
    }
}
