/*
 * An AppError with a status code that defaults to -1 and a technical message that defaults to the
 * user message.
 */
package app.network.error

class StatusError(
    message: String,
    technicalMessage: String = message,
    val statusCode: Int = -1
) : AppError(message, technicalMessage)
