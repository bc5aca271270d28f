/*
 * Collects an email address on a screen that also shows an advertising block, and hands the user's
 * input to a MailStepPresenter obtained by injection. A text watcher enables the next button only
 * while the field holds non-blank text, and it is kept attached only between start and stop. The
 * presenter drives the screen through the MailStepView methods, and these look up views with
 * requireView(). They must therefore only run while the fragment's view exists, or requireView
 * throws IllegalStateException.
 */
package obradex.mail

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import app.resources.BaseScreenFragment
import app.resources.R
import h8.k_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class MailStepFragment : BaseScreenFragment<MailStepPresenter>(), MailStepView {

    /**
     * Resolved through property delegation on first read, and exposed unchanged by the presenter
     * getter.
     */
    private val presenterLazy: MailStepPresenter by injector.injector.Instance(object : TypeReference<MailStepPresenter>() {}, null)
    private val layoutRes = R.layout.fragment_obradex_mail_step

    override val presenter: MailStepPresenter
        get() = presenterLazy

    override val defaultLayout: Int
        get() = layoutRes

    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Unused method
        }

        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Unused method
        }

        override fun afterTextChanged(s: Editable) {
            // Whitespace-only input counts as blank: "  " disables the button, while "a" enables
            // it even though it is not a valid email.
            requireView().findViewById<Button>(R.id.next_content).isEnabled = !s.toString().isBlank()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(R.string.obradex_mail_step_title)

        // Paired with the removal in onStop; onStart adds it again after a stop.
        view.findViewById<EditText>(R.id.email).addTextChangedListener(emailWatcher)
        // The function references fit View.OnClickListener because both take a single View and
        // return Unit.
        view.findViewById<Button>(R.id.next_content).setOnClickListener(::onSubmitClicked)
        view.findViewById<ImageButton>(R.id.skip).setOnClickListener(::onSkipClicked)
    }

    override fun onStart() {
        super.onStart()
        val email = requireView().findViewById<EditText>(R.id.email)
        // On the first start the watcher is already attached from onViewCreated, so removing it
        // first keeps it from being registered twice.
        email.removeTextChangedListener(emailWatcher)
        email.addTextChangedListener(emailWatcher)
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<EditText>(R.id.email).removeTextChangedListener(emailWatcher)
    }

    override fun hideBadge() {
        requireView().findViewById<TextView>(R.id.new_text).isVisible = false
    }

    override fun showThreshold(
        isObradexEnabled: Boolean,
        obradexThreshold: String,
        showNewBadge: Boolean
    ) {
        // The whole ad block is hidden when obradex is off, though its texts are still set.
        requireView().findViewById<View>(R.id.ad_layout).isVisible = isObradexEnabled

        requireView().findViewById<TextView>(R.id.ad_title).text = getString(R.string.obradex_ad_title)

        // An empty threshold, which the presenter sends when the amount is zero or on skip,
        // selects the text that has no amount placeholder.
        if (obradexThreshold.isBlank()) {
            requireView().findViewById<TextView>(R.id.ad_content).text = getString(R.string.obradex_ad_short_content)
        } else {
            requireView().findViewById<TextView>(R.id.ad_content).text = getString(R.string.obradex_ad_content, obradexThreshold)
        }
    }

    override fun showEmailError() {
        requireView().findViewById<EditText>(R.id.email).error = getString(R.string.invalid_email)
    }

    override fun setEmail(email: String?) {
        // A null email leaves the field empty; when the watcher is attached, this also updates the
        // next button's enabled state.
        requireView().findViewById<EditText>(R.id.email).setText(email)
    }

    override fun provideOverridingModule(): Kodein.Module {
        return k_2.g_2 {
            a(object : TypeReference<MailStepView>() {}, null, null)
                .a(InstanceBinding(object : TypeReference<MailStepFragment>() {}, this@MailStepFragment))
        }.module
    }

    private fun onSubmitClicked(view: View) {
        // The raw text is sent untrimmed; validation is left to the presenter.
        presenter.submitEmail(requireView().findViewById<EditText>(R.id.email).text.toString())
    }

    private fun onSkipClicked(view: View) {
        presenter.onSkip()
    }
}
