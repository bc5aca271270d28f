/*
 * Valid only if non-empty and the whole string matches Android's EMAIL_ADDRESS pattern.
 */
package obradex.mail

import android.util.Patterns

object EmailValidator {
    @JvmStatic
    fun isValid(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
