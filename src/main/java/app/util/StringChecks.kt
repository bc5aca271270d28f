/*
 * Kotlin's isNullOrEmpty and isNullOrBlank as static methods, so Java callers get the same null
 * handling.
 */
package app.util

/**
 * Null-safe emptiness checks on strings.
 */
object StringChecks {

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotBlank(value: CharSequence?): Boolean = !value.isNullOrBlank()
}
