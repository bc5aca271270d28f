/*
 * Gives each named status failure a negative integer, which the code property exposes for
 * comparison with server status codes.
 */
package app.network.error

enum class ErrorCode(val code: Int) {
    CODE_AUTH_FAILURE(-110),
    CODE_FIRST_AUTH_FAILURE(-130),
    CODE_STATUS_BLOCKED(-120),
    CODE_STATUS_ID_DUPLICATE(-140),
    CODE_STATUS_WRONG_APP(-150),
    CODE_STATUS_EXPIRED_TOKEN(-210),
    CODE_STATUS_ACCESS_DENIED(-220),
    CODE_STATUS_EXPIRED_SESSION(-240)
}
