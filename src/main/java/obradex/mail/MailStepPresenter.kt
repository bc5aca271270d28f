/*
 * Actions sent from the email step screen: submit an email or skip.
 */
package obradex.mail

import com.selvivan.android.mvp.BasePresenter

interface MailStepPresenter : BasePresenter {

    fun submitEmail(
        email: String
    )

    fun onSkip()
}
