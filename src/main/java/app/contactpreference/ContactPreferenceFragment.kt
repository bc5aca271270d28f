/*
 * Drives a screen where the session's selected beneficiary picks the insurance-card mode, "AE" or
 * "CR", and edits the email or postal address that goes with it. initViews looks up the views and
 * asks the presenter for details. The presenter answers through onDetailsLoaded or onDetailsError,
 * and onDetailsLoaded sets the switches, shows one form, wires the save buttons and Rx validation,
 * fills the fields and copies the details into AppSession. The save buttons write the edits into
 * the same beneficiary object and pass it to the presenter with a mode code. onSendModeLoaded then
 * records the new mode tag, while onSendModeError redraws the screen from the cached details.
 */
package app.contactpreference

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.Toast
import app.callbacks.UserInfoReporter
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner
import com.selvivan.henner.core.views.widgets.CustomButton
import com.selvivan.henner.core.views.widgets.CustomEditText
import extensions.hideKeyboard
import extensions.isValidEmail
import fr.henner.R
import h8.TypeReference
import app.insurance.BasePresenterFragment
import app.insurance.BeneficiaryPresenter
import io.reactivex.Observable
import app.core.settings.FormFieldRules
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.disposables.CompositeDisposable
import app.util.StringUtils

class ContactPreferenceFragment : BasePresenterFragment(), View.OnClickListener {

    /**
     * Both dependencies are resolved from the injector by type reference, and the getters below
     * read them through getValue.
     */
    private val presenterProperty = injector.injector.Instance(object : TypeReference<BeneficiaryPresenter>() {}, null)
    private val userActivityTrackingControllerProperty = injector.injector.Instance(object : TypeReference<UserInfoReporter>() {}, null)

    override val presenter: BeneficiaryPresenter
        get() = presenterProperty.getValue(this, ContactPreferenceFragment::presenter)
    private val userActivityTrackingController: UserInfoReporter
        get() = userActivityTrackingControllerProperty.getValue(this, ContactPreferenceFragment::userActivityTrackingController)

    /**
     * These view references stay null until findViews or initViews assigns them, and the
     * completeness checks below guard the form code against views that were not found.
     */
    private var downloadCardSwitch: Switch? = null
    private var sendMailSwitch: Switch? = null
    private var addressEditText: CustomEditText? = null
    private var cityEditText: CustomEditText? = null
    private var postalCodeEditText: CustomEditText? = null
    private var countrySpinner: CustomBetterSpinner? = null
    private var emailEditText: CustomEditText? = null
    private var saveEmailButton: CustomButton? = null
    private var saveCourrierButton: CustomButton? = null
    /**
     * Keeps the last response passed to onDetailsLoaded, so onSendModeLoaded can update its mode
     * and onSendModeError can redraw from it.
     */
    private var beneficiaryDetails: BeneficiaryDetailsResponse? = null
    private var activityTitle = ""

    /**
     * Read once from AppSession on first access; the save handlers change this object's
     * postalAndMobileDetails in place before handing it to the presenter.
     */
    private val currentBeneficiary: Beneficiary by lazy { AppSession.getInstance().selectedBeneficiary }

    private val viewModel : CompositeDisposable by lazy { CompositeDisposable() }

    private val TAG = ContactPreferenceFragment::class.java.simpleName

    companion object {
        /**
         * The title is only stored here; initViews applies it to the toolbar when the host is a
         * MainActivity2.
         */
        fun newInstance(title: String): ContactPreferenceFragment =
            ContactPreferenceFragment().also { instance ->
                instance.activityTitle = title
            }
    }

    /**
     * Does nothing when there is no activity; otherwise the views are looked up before the detail
     * request starts, and the switches are assigned after it.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        activity?.let { activity ->
            findViews()

            //Load Beneficiary Details
            presenter.loadBeneficiaryDetails(activity)
            (context as? MainActivity2)?.setToolbarTitle(activityTitle)

            downloadCardSwitch = view.findViewById(R.id.switchDownloadCard)
            sendMailSwitch = view.findViewById(R.id.switchSendMail)
        }
    }

    override fun onClick(clickedView: View?) {
        when (clickedView?.id) {
            R.id.btnSaveEmail -> {
                if (isEmailFormIncomplete()) {
                    return
                }
                val emailEditTextField = emailEditText ?: return

                // hide the keyboard
                emailEditTextField.hideKeyboard()

                // Computed before the next line overwrites the stored email, so true means the
                // typed email differs from the stored one; swapping the two steps would always
                // give false.
                val isOld = hasEmailChanged()
                currentBeneficiary.postalAndMobileDetails.email = emailEditTextField.text.toString()
                // The mode code follows the send-mail switch: checked sends "AE", and anything
                // else, including a missing switch, sends "CR".
                presenter.saveBeneficiary(
                    requireActivity(),
                    currentBeneficiary,
                    isOld,
                    if (sendMailSwitch?.isChecked == true) "AE" else "CR",
                    userActivityTrackingController
                )
            }

            R.id.btnSaveCourrier -> {
                if (isCourrierFormIncomplete()) {
                    return
                }
                // The non-null assertions rely on isCourrierFormIncomplete having confirmed that
                // all four address views exist.
                addressEditText!!.hideKeyboard()
                val referenceTable = AppSession.getInstance().referenceTable
                // The spinner label is looked up in the reference table twice; when no country
                // matches or the match has no code, an empty string is stored as the country code.
                val countryCode =
                    if (referenceTable.findPaysByLabel(countrySpinner!!.text.toString())?.code != null)
                        referenceTable.findPaysByLabel(countrySpinner!!.text.toString()).code
                    else ""
                // Computed before the lines below overwrite the stored address, for the same
                // reason as in the email branch.
                val isOld = hasCourrierChanged(countryCode)
                currentBeneficiary.postalAndMobileDetails.countryCode = countryCode
                currentBeneficiary.postalAndMobileDetails.address = addressEditText!!.text.toString()
                currentBeneficiary.postalAndMobileDetails.postalCode = postalCodeEditText!!.text.toString()
                currentBeneficiary.postalAndMobileDetails.city = cityEditText!!.text.toString()
                currentBeneficiary.postalAndMobileDetails.countryName = countrySpinner!!.text.toString()
                presenter.saveBeneficiarySilently(
                    requireActivity(),
                    currentBeneficiary,
                    isOld,
                    if (sendMailSwitch?.isChecked == true) "AE" else "CR",
                    userActivityTrackingController
                )
            }
        }
    }

    override fun onDetailsError(message: String) {
        if (message.isNotEmpty() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onDetailsLoaded(beneficiaryDetails: BeneficiaryDetailsResponse?) {
        // A null response leaves the screen, the cached details and AppSession untouched.
        if (beneficiaryDetails == null) {
            return
        }
        this.beneficiaryDetails = beneficiaryDetails
        // if the insurance card send mode is not empty, update the view
        if (beneficiaryDetails.receptionCarteTiersPayant?.mode?.isNotEmpty() == true) {
            // Traced: mode "CR" checks the download switch and shows only the postal form; "AE"
            // checks the send-mail switch and shows only the email form; any other non-empty value
            // checks neither switch but shows the email form, because isDownloadCardMode is false.
            val isDownloadCardMode = "CR" == beneficiaryDetails.receptionCarteTiersPayant?.mode
            if (beneficiaryDetails.receptionCarteTiersPayant?.mode == "AE") {
                sendMailSwitch?.isChecked = true
            } else if (beneficiaryDetails.receptionCarteTiersPayant?.mode == "CR") {
                downloadCardSwitch?.isChecked = true
            }
            // hide/show email/courrier form
            setEmailFormVisible(!isDownloadCardMode)
            setCourrierFormVisible(isDownloadCardMode)
            // The listeners are attached after the switches are set, so the first load does not
            // fire them; on a later call through onSendModeError they are already attached and
            // fire for any switch whose state changes.
            bindSwitches()

            // Show views
            view?.findViewById<ScrollView>(R.id.container)?.visibility = LinearLayout.VISIBLE
            // Save clicks reach onClick only after a response with a non-empty mode has arrived.
            saveEmailButton?.setOnClickListener(this)
            saveCourrierButton?.setOnClickListener(this)
            bindEmailValidation()
            bindCourrierValidation()
        }
        // The fields are filled only when postal details came back and every email and postal view
        // was found; otherwise the inputs keep their current text.
        if (beneficiaryDetails.postalAndMobileDetails != null && !isEmailFormIncomplete() && !isCourrierFormIncomplete()) {
            emailEditText?.setText(beneficiaryDetails.postalAndMobileDetails.email)
            addressEditText?.setText(beneficiaryDetails.postalAndMobileDetails.address)
            postalCodeEditText?.setText(beneficiaryDetails.postalAndMobileDetails.postalCode)
            cityEditText?.setText(beneficiaryDetails.postalAndMobileDetails.city)
            val countryCode = beneficiaryDetails.postalAndMobileDetails.countryCode
            val countryName = beneficiaryDetails.postalAndMobileDetails.countryName
            val referenceTable = AppSession.getInstance().referenceTable
            countrySpinner?.let { spinner ->
                FormFieldRules.applyColor(R.color.white_two, spinner)
                // Country display: a stored name wins; with no name but a code, the code's
                // reference-table label is shown, or nothing if the code has no match; with
                // neither, the spinner is cleared.
                if (StringUtils.isEmpty(countryName)) {
                    if (StringUtils.isNotEmpty(countryCode)) {
                        spinner.setText((referenceTable?.findPaysMatching(countryCode))?.label)
                    } else {
                        spinner.setText(null)
                    }
                } else {
                    spinner.setText(countryName)
                }
            }
        }
        // This runs for every non-null response, even when no mode came back or the fields were
        // not filled, so AppSession gets the bank, postal and transmission details each time.
        AppSession.getInstance().updateSelectedBeneficiaryDetails(
            beneficiaryDetails.bankAccountDetails,
            beneficiaryDetails.postalAndMobileDetails,
            beneficiaryDetails.countTransmissionMode)
    }

    override fun onSendModeError(message: String) {
        // Redraws from the cached response, whose mode onSendModeLoaded keeps up to date, so the
        // switches and forms return to the cached mode.
        beneficiaryDetails?.let { bd -> onDetailsLoaded(bd) }
        if (message.isNotEmpty() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onSendModeLoaded(detailsResponse: InsuranceCardSendModeResponse?, message: String, tag: String) {
        beneficiaryDetails?.receptionCarteTiersPayant?.mode = tag

        // A message inside the response is shown in a dialog and takes precedence over the plain
        // message, which is toasted only when non-empty and attached.
        if (detailsResponse?.message != null) {
            showMessageDialog(detailsResponse.message!!)
        } else if (message.isNotEmpty() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Keeps the two switches opposite. Checking one unchecks the other, whose listener then sets
     * the first to the state it already has. CompoundButton only notifies on real changes, so the
     * chain stops after one bounce, and each listener shows the matching form.
     */
    private fun bindSwitches() {
        // add on check changed listeners
        sendMailSwitch?.setOnCheckedChangeListener { _, isChecked ->
            downloadCardSwitch?.setChecked(!isChecked)
            setEmailFormVisible(isChecked)
            setCourrierFormVisible(!isChecked)
        }
        downloadCardSwitch?.setOnCheckedChangeListener { _, isChecked ->
            sendMailSwitch?.setChecked(!isChecked)
            setEmailFormVisible(!isChecked)
            setCourrierFormVisible(isChecked)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable, so
        // validation can be bound again for a new view.
        viewModel.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() also makes the container dispose anything added later, so this waits until the
        // fragment itself is gone.
        viewModel.dispose()
    }

    /**
     * Works only when the fragment's view already exists; with no view, the references assigned
     * here stay null and the form code returns early through the completeness checks.
     */
    private fun findViews() {
        view?.let { v->
            emailEditText = v.findViewById(R.id.edtEmail)
            addressEditText = v.findViewById(R.id.edtAddress)
            cityEditText = v.findViewById(R.id.edtCity)
            postalCodeEditText = v.findViewById(R.id.edtPostalCode)
            countrySpinner = v.findViewById(R.id.countrySpinner)
            saveEmailButton = v.findViewById(R.id.btnSaveEmail)
            saveCourrierButton = v.findViewById(R.id.btnSaveCourrier)

            // init spinners adapter
            val adapterPays = ArrayAdapter(requireContext(), R.layout.ui_betterspinner_item,
                    AppSession.getInstance().referenceTable.pays)
            // The spinner lists the reference table's pays entries, the same table the load and
            // save code use to map between labels and codes.
            countrySpinner?.setAdapter(adapterPays)
        }

    }

    private fun isEmailFormIncomplete(): Boolean {
        return emailEditText == null || saveEmailButton == null
    }

    private fun isCourrierFormIncomplete(): Boolean {
        return addressEditText == null || postalCodeEditText == null
                || cityEditText == null || countrySpinner == null
    }

    private fun hasEmailChanged() : Boolean {
        return currentBeneficiary.postalAndMobileDetails.email != emailEditText?.text.toString()
    }

    /**
     * True if any postal field, the spinner label or the resolved code differs from the stored
     * values; a missing view compares as the string "null", since null.toString() yields that.
     */
    private fun hasCourrierChanged(countryCode : String) : Boolean {
        return currentBeneficiary.postalAndMobileDetails.address != addressEditText?.text.toString() ||
                currentBeneficiary.postalAndMobileDetails.postalCode != postalCodeEditText?.text.toString() ||
                currentBeneficiary.postalAndMobileDetails.city != cityEditText?.text.toString() ||
                currentBeneficiary.postalAndMobileDetails.countryName != countrySpinner?.text.toString() ||
                currentBeneficiary.postalAndMobileDetails.countryCode != countryCode
    }

    /**
     * Show or hide the email form
     * @param visible true to show the form, false to hide
     */
    private fun setEmailFormVisible(visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.emailFormContainer)
            ?.visibility = if (visible)
                LinearLayout.VISIBLE
            else
                LinearLayout.GONE
    }

    /**
     * Show or hide the courrier form
     * @param visible true to show the form, false to hide
     */
    private fun setCourrierFormVisible(visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.courrierFormContainer)
            ?.visibility = if (visible)
                LinearLayout.VISIBLE
            else
                LinearLayout.GONE
    }

    /**
     * Enables the email save button only when the text is non-empty and passes isValidEmail; the
     * mapped Boolean goes straight to isEnabled, and stream errors are only logged.
     */
    private fun bindEmailValidation() {
        if (isEmailFormIncomplete()) {
            return // do nothing if the form is incomplete
        }
        viewModel.add(
            RxTextView.afterTextChangeEvents(emailEditText!!).map {
                it.view().text.toString().run {
                    it.view().text != null && this.isNotEmpty() && this.isValidEmail()
                }
            }.subscribe(
                { isEmpty : Boolean -> saveEmailButton?.isEnabled = isEmpty },
                { error -> Log.e(TAG, ("Error because: ${error.localizedMessage}")) }
            )
        )
    }

    /**
     * Returns early unless the view and all email and postal views exist. Each source emits its
     * current text on subscription, so combineLatest fires at once and the postal button starts
     * enabled only if address, postal code, city and country are all non-empty; an empty city
     * keeps it disabled.
     */
    private fun bindCourrierValidation() {
        if (view == null || isEmailFormIncomplete() || isCourrierFormIncomplete()) {
            return // do nothing if the form is incomplete
        }
        viewModel.add(Observable.combineLatest(
            afterTextChanges(addressEditText!!),
            afterTextChanges(postalCodeEditText!!),
            afterTextChanges(cityEditText!!),
            afterTextChanges(countrySpinner!!)) {
            e1, e2, e3, e4 -> e1.view().text.toString().isNotEmpty()
                && e2.view().text.toString().isNotEmpty()
                && e3.view().text.toString().isNotEmpty()
                && e4.view().text.toString().isNotEmpty()
        }.subscribe(
            { isValid -> saveCourrierButton?.isEnabled = isValid },
            { error -> Log.e(TAG, ("Error because: ${error.localizedMessage}")) }
        ))
    }

    /**
     * Returns RxBinding's initial-value observable, whose first event carries the field's current
     * text before any edit.
     */
    private fun afterTextChanges(editText: EditText): InitialValueObservable<TextViewAfterTextChangeEvent> {
        return RxTextView.afterTextChangeEvents(editText)
    }
}
