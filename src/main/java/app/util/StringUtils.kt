package app.util

import java.text.Normalizer

/**
 * Null-safe string helpers shared by the screens, the preferences and the API clients.
 */
object StringUtils {

    /**
     * True for null or "".
     */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /**
     * True when the value holds at least one character, blanks included.
     */
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /**
     * A valid value is non-null and holds at least one character that is not whitespace.
     */
    @JvmStatic
    fun isValid(value: CharSequence?): Boolean = !value.isNullOrBlank()

    /**
     * Null-safe equality: two nulls are equal, a null never equals a value.
     */
    @JvmStatic
    fun isEqual(first: String?, second: String?): Boolean = first == second

    /**
     * Removes the diacritics, so "é" becomes "e" (used to build search keys).
     */
    @JvmStatic
    fun removeAccents(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}
