package networkerror

/**
 * Texts shown to the user when a call fails without a message from the server.
 */
interface ErrorProvider {
    val networkErrorMessage: String
    val serverErrorMessage: String
}
