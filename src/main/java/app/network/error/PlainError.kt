/*
 * An AppError subclass that carries a user message and a technical message.
 */
package app.network.error

class PlainError(message: String, technicalMessage: String) : AppError(message, technicalMessage)
