/*
 * An AppError subclass that carries a user message and a technical message.
 */
package app.network.error

class ClientError(message: String, technicalMessage: String) : AppError(message, technicalMessage)
