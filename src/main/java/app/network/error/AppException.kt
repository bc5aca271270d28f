package app.network.error

/**
 * An error found by the app itself (an item not found in loaded data), not reported by a server.
 */
class AppException(message: String) : AppError(message)
