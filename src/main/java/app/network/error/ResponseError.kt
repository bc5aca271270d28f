package app.network.error

/**
 * An error about the content of a response (an item missing from it).
 */
class ResponseError(message: String) : AppError(message)
