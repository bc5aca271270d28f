package app.network.error

/**
 * An error shown to the user (message) with the text kept for the logs (technicalMessage).
 */
open class AppError(override val message: String, val technicalMessage: String = message) : Exception(message) {

    /** The text shown to the user, as the e-claim screens read it (dialog title or error line). */
    val errorMessage: String get() = message

    val title: String get() = message
}
