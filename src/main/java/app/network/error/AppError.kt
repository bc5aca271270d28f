package app.network.error

/**
 * An error shown to the user (message) with the text kept for the logs (technicalMessage).
 */
open class AppError(override val message: String, val technicalMessage: String = message) : Exception(message)
