/*
 * Calls the email step presenter makes on its screen: badge, threshold ad, email error, prefilled
 * email.
 */
package obradex.mail

import app.resources.PresenterMessageView

interface MailStepView : PresenterMessageView<MailStepPresenter> {

    fun hideBadge()

    fun showThreshold(
        isObradexEnabled: Boolean,
        obradexThreshold: String,
        showNewBadge: Boolean
    )

    fun showEmailError()

    fun setEmail(
        email: String?
    )
}
