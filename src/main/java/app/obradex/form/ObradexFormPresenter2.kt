/*
 * Drives a form for entering one or more invoices for a reimbursement claim. It keeps the whole
 * form in an immutable view model that every edit replaces with a copy and, where needed, pushes
 * back to the view. The first resume builds that model, either blank or from the draft in
 * obradexManager's initialization response. Later resumes fold in the result of a picker whose
 * invoice position was recorded in selectedInvoiceIndex. Submitting checks every invoice for
 * attachments and valid fields, then builds a CreateObradexRequest, stores it on obradexManager,
 * and either sends it through Rx or opens the question step.
 */
package app.obradex.form

import app.ixvilia.AnalyticsScreen
import app.analytics.RefundTracking
import viewmodel.AttachmentViewModel
import app.callbacks.InAppTagController
import model.ObradexFormViewModel as FormViewModel
import model.ObradexFormInvoiceViewModel as InvoiceViewModel
import app.core.settings.AmountFormatter
import app.reimbursement.ObradexManager
import app.reimbursement.ObradexRepository
import app.resources.AttachmentListView
import app.rx.RxErrorHandler
import attachment.AttachmentStore
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.user.Beneficiary
import org.joda.time.LocalDate
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * showCountry is only passed through to the view. canSelectCountryCurrency changes how country and
 * currency are resolved for new, picked and submitted invoices, and whether a country of care is
 * required for an invoice to be valid.
 */
class ObradexFormPresenter2(
    view: ObradexFormView,
    navigator: AttachmentListView,
    private val obradexManager: ObradexManager,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val attachmentManager: AttachmentStore,
    private val reimbursementTagManager: RefundTracking,
    private val sessionData: AppSession,
    private val showCountry: Boolean,
    private val canSelectCountryCurrency: Boolean,
    private val inAppTagController: InAppTagController,
) :
    MvpPresenter<AttachmentListView, ObradexFormView>(view, navigator),
    ObradexFormPresenter {
    /**
     * A value of -1 means no picker is pending. The three open* methods set it to an invoice's
     * list position, and resume consumes it and resets it to -1.
     */
    private var selectedInvoiceIndex = -1
    /**
     * Every setter reads this, so calling one before the first resume throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formViewModel: FormViewModel
    /**
     * Makes the analytics tagging and the model build happen only on the first resume. Later
     * resumes keep the edited model.
     */
    private var initialized = false

    override fun onInfoClicked() = view.showDateError()

    override fun onCancelClicked() = view.showCodeError()

    override fun onBackPressed() = view.showAmountError()

    override fun onItemSelected(
        groupId: Int,
        index: Int,
    ) {
        navigator.displayAttachmentList(groupId, index)
    }

    /**
     * Recording the position makes the next resume call updateSelectedInvoice for this invoice
     * once the opened screen returns.
     */
    override fun openAttachmentPicker(index: Int) {
        selectedInvoiceIndex = index
        navigator.openCountrySelector()
    }

    override fun openBeneficiaryPicker(index: Int) {
        selectedInvoiceIndex = index
        navigator.openEClaimBeneficiarySelector(selectedInvoiceIndex)
    }

    override fun openInvoiceBeneficiaries(index: Int) {
        selectedInvoiceIndex = index
        navigator.openCurrencySelector()
    }

    override fun setInvoiceReference(
        index: Int,
        value: String,
    ) {
        // The invoice reference is stored in the icdCode field
        val invoiceList = formViewModel.invoiceList.toMutableList()
        // An index outside the list throws. Unlike setInvoiceAmount, this setter does not redraw
        // the view.
        val formInvoice = formViewModel.invoiceList[index]
        val updatedInvoice = formInvoice.copy(icdCode = value)
        invoiceList[index] = updatedInvoice
        formViewModel = formViewModel.copy(invoiceList = invoiceList)
    }

    override fun resume() {
        super.resume()
        if (!initialized) {
            inAppTagController.tagScreen(AnalyticsScreen.OBRADEX.screenName)
            reimbursementTagManager.showObradexFormScreen()
            initialized = true

            // The choice depends on existingInvoices being empty, but the draft itself is read
            // from obradexInitializationResponse.factures.
            formViewModel = if (obradexManager.existingInvoices.isEmpty()) {
                buildEmptyViewModel()
            } else {
                buildInitialViewModel()
            }
        } else {
            // Updates the currently selected invoice if necessary
            if (selectedInvoiceIndex != -1) {
                // Runs before refreshAttachments, so the edited invoice also gets its attachment
                // list reloaded in the same pass.
                updateSelectedInvoice()
                selectedInvoiceIndex = -1
            }
        }
        // Runs on every resume, so attachments changed in another screen show up once the user
        // returns here.
        refreshAttachments()
        view.showForm(formViewModel, showCountry, isFormComplete())
    }

    override fun setObradexName(name: String) {
        formViewModel = formViewModel.copy(refundName = name)
    }

    override fun addInvoice() {
        val invoiceList = formViewModel.invoiceList.toMutableList()
        // The existing invoices must all pass before a new one is added. The new invoice is
        // numbered size + 1, so with 2 invoices it becomes number 3, which keeps number = position
        // + 1 as refreshAttachments expects.
        val isValid = validateInvoices(invoiceList)
        if (isValid.first && isValid.second) {
            val addedInvoice = createInvoiceViewModel(formViewModel.invoiceList.size + 1)
            invoiceList.add(addedInvoice)
            formViewModel = formViewModel.copy(invoiceList = invoiceList)
            view.showForm(formViewModel, showCountry, isFormComplete())
        } else {
            showValidationError(isValid)
        }
    }

    override fun resetInvoice(index: Int) {
        val invoice = formViewModel.invoiceList[index]
        // Only the comment is reset, and it becomes "" rather than null. Removing and re-inserting
        // at the same index replaces the invoice in place.
        val resetInvoice = invoice.copy(comment = "")
        val invoiceList = formViewModel.invoiceList.toMutableList()
        invoiceList.removeAt(index)
        invoiceList.add(index, resetInvoice)
        formViewModel = formViewModel.copy(invoiceList = invoiceList)
        view.showForm(formViewModel, showCountry, isFormComplete())
    }

    override fun onTermsChecked(isChecked: Boolean) {
        formViewModel = formViewModel.copy(termsChecked = isChecked)
        view.showForm(formViewModel, showCountry, isFormComplete())
    }

    /**
     * The form is complete when terms are hidden, or when they are shown and checked. With
     * showTerms true and termsChecked false, the result is false.
     */
    private fun isFormComplete() = !formViewModel.showTerms || formViewModel.termsChecked

    /**
     * A null list counts as not flagged.
     */
    private fun hasAnyBeneficiaryFlagged(beneficiaries: List<Beneficiary>?) =
        beneficiaries?.any { it.isIcdEntryIndicator } ?: false

    private fun refreshAttachments() {
        // The loop walks a separate copy, so writes into newList do not disturb the iteration.
        val newList = formViewModel.invoiceList.toMutableList()
        val changes = newList.toMutableList()
        for (invoice in changes) {
            // Maps invoice number n to position n - 1, and treats 0 as position 0. Invoice number
            // 3 therefore loads attachment group 3 into position 2. Each slot is rebuilt from the
            // current model's invoice at that position.
            val i = if (invoice.invoiceNumber == 0) {
                0
            } else {
                invoice.invoiceNumber - 1
            }
            // Every invoice's attachment list is replaced, so an emptied group clears it.
            newList[i] = formViewModel.invoiceList[i].copy(
                attachmentViewModelList = loadAttachments(invoice.invoiceNumber),
            )
        }
        formViewModel = formViewModel.copy(invoiceList = newList)
    }

    private fun updateSelectedInvoice() {
        // With no country on the manager, both the label and the code become "".
        val country = obradexManager.country?.label ?: ""
        val countryCode = obradexManager.country?.code ?: ""
        // If the invoice's country is still the current country, the chosen currency is kept,
        // falling back to that country's currency. Otherwise the country's currency is used. Any
        // null keeps the invoice's own currency (a resumed draft's: none is chosen for it).
        val currency = if (canSelectCountryCurrency) {
            if (formViewModel.invoiceList[selectedInvoiceIndex].selectedCountryCode == obradexManager.country?.code) {
                obradexManager.currency?.code
                    ?: obradexManager.getCurrencyByCode(obradexManager.country?.currencyCode ?: "")?.code
            } else {
                obradexManager.country?.let { obradexManager.getCurrencyByCode(it.currencyCode ?: "")?.code }
            }
        } else {
            obradexManager.currency?.code
        }?.run {
            // run hands the code back unchanged. The fallback below applies whenever the whole
            // if/else yields null.
            this
        } ?: formViewModel.invoiceList[selectedInvoiceIndex].invoiceCurrency
        val invoiceList = formViewModel.invoiceList.toMutableList()
        val formInvoice = formViewModel.invoiceList[selectedInvoiceIndex]
        // The cache is keyed by list position. When nothing is cached, the name list becomes null,
        // which fails the isNullOrEmpty check in isInvoiceValid.
        val selectedBeneficiaryNameList =
            obradexBeneficiaryManager.beneficiaryCache[selectedInvoiceIndex]?.map {
                it.formatName(
                    false,
                )
            }
        // The ICD fields are shown when any cached beneficiary for this invoice has
        // isIcdEntryIndicator set.
        val updatedInvoice = formInvoice.copy(
            invoiceCurrency = currency,
            selectedBeneficiaryNameList = selectedBeneficiaryNameList,
            selectedCountryOfCare = country,
            selectedCountryCode = countryCode,
            showICDform = hasAnyBeneficiaryFlagged(
                obradexBeneficiaryManager.beneficiaryCache[selectedInvoiceIndex],
            ),
        )
        invoiceList[selectedInvoiceIndex] = updatedInvoice
        formViewModel = formViewModel.copy(invoiceList = invoiceList)
    }

    override fun setInvoiceNote(
        invoice: Int,
        note: String,
    ) {
        val invoiceList = formViewModel.invoiceList.toMutableList()
        val formInvoice = formViewModel.invoiceList[invoice]
        // The note is stored in the icdLabel field.
        val updatedInvoice = formInvoice.copy(icdLabel = note)
        invoiceList[invoice] = updatedInvoice
        formViewModel = formViewModel.copy(invoiceList = invoiceList)
    }

    override fun setInvoiceComment(
        index: Int,
        comment: String,
    ) {
        val invoiceList = formViewModel.invoiceList.toMutableList()
        val formInvoice = formViewModel.invoiceList[index]
        val updatedInvoice = formInvoice.copy(comment = comment)
        invoiceList[index] = updatedInvoice
        formViewModel = formViewModel.copy(invoiceList = invoiceList)
    }

    override fun setInvoiceAmount(
        index: Int,
        amount: String,
    ) {
        val invoiceList = formViewModel.invoiceList.toMutableList()
        val formInvoice = formViewModel.invoiceList[index]
        // An entry still ending with '.' or ',', or with more than one of them ("1.250,50"), becomes
        // 0, which then fails validation; "55,50" and "55.50" give 55.5. Whitespace is stripped, so
        // "1 250" gives 1250. A non-numeric entry such as "12a" also becomes 0.
        val invoiceAmountValue = if (amount.isBlank() || amount.endsWith(".") || amount.endsWith(",") ||
            amount.count { it == '.' || it == ',' } > 1) {
            0f
        } else {
            amount.let {
                val filteredValue = it.filterNot { it.isWhitespace() }
                filteredValue.replace(',', '.').toFloatOrNull() ?: 0f
            }
        }

        // The amount is stored as a Float. Because a blank or malformed entry becomes 0f instead
        // of null, it still fails the amount > 0 check.
        val updatedInvoice = formInvoice.copy(invoiceAmount = invoiceAmountValue)
        invoiceList[index] = updatedInvoice
        formViewModel = formViewModel.copy(invoiceList = invoiceList)

        // Redraws the view after each amount change.
        view.showForm(formViewModel, showCountry, isFormComplete())
    }

    override fun submit() {
        val isValid = validateInvoices(formViewModel.invoiceList)
        // first means every invoice has an attachment, and second means every invoice's fields are
        // valid. Both must be true to continue.
        if (isValid.first && isValid.second) {
            // The request is stored on the manager in both branches. With additional steps it is
            // not sent here, and the question step opens.
            obradexManager.createObradexRequest = buildCreateRequest()

            // With no additional steps, the stored request is sent straight away.
            if (obradexManager.additionalSteps.isEmpty()) {
                submitObradexRequest()
            } else {
                navigator.openEClaimQuestionStep()
            }
        } else {
            showValidationError(isValid)
        }
    }

    private fun buildEmptyViewModel(): FormViewModel {
        // A blank form starts with one invoice numbered 1.
        val invoiceList = mutableListOf(createInvoiceViewModel(1))
        // A threshold amount of 0 gives an empty label. Otherwise the amount is formatted with
        // codeDeviseSeuil.
        val threshold = obradexManager.obradexInitializationResponse.threshold
        return FormViewModel(
            refundName = "",
            showTerms = obradexManager.additionalSteps.isEmpty(),
            termsChecked = false,
            threshold = if (threshold.amount == 0f) {
                ""
            } else {
                AmountFormatter.format(threshold.amount, threshold.codeDeviseSeuil)
            },
            thresholdAmount = threshold.amount,
            invoiceList = invoiceList,
        )
    }

    private fun createInvoiceViewModel(count: Int): InvoiceViewModel {
        // When country and currency can be selected and the manager has no country code yet, the
        // manager's country is set from the initialization response's codePays. This is a side
        // effect shared by later invoices.
        val countryCode = if (canSelectCountryCurrency) {
            if (obradexManager.country?.code.isNullOrBlank()) {
                val code = obradexManager.obradexInitializationResponse.codePays
                obradexManager.country = obradexManager.getCountryByCode(code)
            }
            obradexManager.country?.code
        } else {
            obradexManager.country?.code
                ?: ""
        }
        val countryOfCare = if (countryCode.isNullOrBlank()) {
            ""
        } else {
            obradexManager.getCountryByCode(countryCode)?.label
        }
        // When the currency cannot be selected and the manager has none, the default currency is
        // stored on the manager first. A missing code ends up as "".
        val currency = (
            if (canSelectCountryCurrency) {
                obradexManager.country?.let {
                    obradexManager.getCurrencyByCode(it.currencyCode ?: "")?.code
                }
            } else {
                if (obradexManager.currency == null) {
                    obradexManager.currency = obradexManager.getDefaultCurrency()
                }
                obradexManager.currency?.code
            }
            ) ?: ""
        // The amount stays null until the user types one. The single blank beneficiary name is not
        // empty, but it fails the last-name-not-blank check in isInvoiceValid until a beneficiary
        // is picked.
        return InvoiceViewModel(
            invoiceNumber = count,
            invoiceAmount = null,
            invoiceCurrency = currency,
            selectedBeneficiaryNameList = listOf(""),
            selectedCountryOfCare = countryOfCare,
            selectedCountryCode = countryCode,
            showICDform = false,
            icdCode = null,
            icdLabel = null,
            comment = null,
            attachmentViewModelList = listOf(), // Not used in first form creation
        )
    }

    private fun buildInitialViewModel(): FormViewModel {
        val request = obradexManager.obradexInitializationResponse
        val invoiceViewModelList = ArrayList<InvoiceViewModel>()
        // Draft invoices are numbered from 1 by position, while the beneficiary cache uses the
        // 0-based index, so invoice 1 sits at cache key 0.
        request.factures.forEachIndexed { index, invoice ->
            val invoiceViewModel = toInvoiceViewModel(index + 1, request.beneficiaires, invoice)
            invoiceViewModelList.add(invoiceViewModel)
            // The picker opens with the draft's beneficiaries ticked (kept by list position, as its choices are).
            obradexBeneficiaryManager.beneficiaryCache[index] =
                request.beneficiaires.filter { b -> invoice.beneficiaires.any { it.identifier == b.identifier } }
        }

        val threshold = request.threshold
        return FormViewModel(
            refundName = request.obradexName,
            showTerms = request.additionalSteps.isNullOrEmpty(),
            termsChecked = false,
            threshold = if (threshold.amount == 0f) {
                ""
            } else {
                AmountFormatter.format(
                    threshold.amount,
                    threshold.codeDeviseSeuil,
                )
            },
            thresholdAmount = threshold.amount,
            invoiceList = invoiceViewModelList,
        )
    }

    /**
     * Assumes submit has validated the form: isInvoiceValid already required a non-null amount
     * above 0, which the !! below relies on.
     */
    private fun buildCreateRequest(): CreateObradexRequest {
        val request = CreateObradexRequest()
        request.setObradexId(obradexManager.obradexInitializationResponse.obradexId)
        request.setObradexName(formViewModel.refundName)
        request.setBeneficiaryId(
            sessionData.selectedBeneficiary.identifier.toInt(),
        )
        request.setCreationDate(LocalDate.now())

        val invoices = ArrayList<ObradexInvoice>()
        val attachments = ArrayList<Attachment>()
        formViewModel.invoiceList.forEach { formInvoice ->
            val invoice = ObradexInvoice()
            invoice.setInvoiceNumber(formInvoice.invoiceNumber)
            invoice.setAmount(formInvoice.invoiceAmount!!)
            invoice.setCurrency(formInvoice.invoiceCurrency)
            invoice.setIcdCode(formInvoice.icdCode)
            invoice.setIcdLabel(formInvoice.icdLabel)
            invoice.setBeneficiaires(buildInvoiceBeneficiaries(formInvoice))
            // Falls back to France when the country cannot be selected
            val defaultCountryCode = if (!canSelectCountryCurrency) {
                "FR"
            } else {
                ""
            }
            val selectedCode = formInvoice.selectedCountryCode
            // A blank selected code becomes "FR" when country cannot be selected, and "" when it
            // can. In the latter case, validation has already required a country of care.
            val countryCode = if (selectedCode.isNullOrBlank()) {
                defaultCountryCode
            } else {
                selectedCode
            }
            invoice.setCodePays(countryCode)
            invoice.setComment(formInvoice.comment)
            // Attachments from every invoice's group are gathered into one flat list on the
            // request.
            attachments.addAll(attachmentManager.getGroup(formInvoice.invoiceNumber))

            invoices.add(invoice)
        }
        request.setInvoices(invoices)
        request.setAttachments(attachments)
        // The request is flagged as having an id only when the id is above 0.
        request.setHasObradexId(request.obradexId > 0)

        return request
    }

    /**
     * Each selected name produces one Beneficiary whose identifier comes from a manager
     * beneficiary with the same formatted name. If several match, the last one wins. If none
     * match, the identifier stays at the Beneficiary's default.
     */
    private fun buildInvoiceBeneficiaries(formInvoice: InvoiceViewModel): List<Beneficiary> {
        val beneficiaries = ArrayList<Beneficiary>()
        for (beneficiaryName in formInvoice.selectedBeneficiaryNameList!!) {
            val beneficiary = Beneficiary()
            val filteredList =
                obradexManager.beneficiaries.filter { it.formatName(false) == beneficiaryName }
            filteredList.forEach {
                beneficiary.identifier = it.identifier
            }
            beneficiaries.add(beneficiary)
        }
        return beneficiaries
    }

    /**
     * Clears the attachment group of every invoice number, then the manager's session. It is
     * reached only after a successful create with no returned invoices.
     */
    private fun clearAttachments() {
        for (invoice in formViewModel.invoiceList) {
            attachmentManager.clearGroup(invoice.invoiceNumber)
        }
        obradexManager.clearSession()
    }

    private fun toInvoiceViewModel(
        index: Int,
        beneficiaryList: List<Beneficiary>,
        invoice: ObradexInvoice,
    ): InvoiceViewModel {
        // Keeps only the invoice's beneficiaries whose identifier appears in the draft's list, and
        // turns them into formatted names in the invoice's order.
        val selectedBeneficiaryNameList = invoice.beneficiaires
            .filter { invoiceBeneficiary ->
                beneficiaryList.find { it.identifier == invoiceBeneficiary.identifier } != null
            }.map { beneficiary ->
                beneficiaryList.first { it.identifier == beneficiary.identifier }.formatName(false)
            }
        val countryOfCare = obradexManager.getCountryByCode(invoice.codePays)?.label ?: ""
        // Each invoice with a known country overwrites the manager's country, so after the draft
        // loop the manager holds the last such country.
        if (countryOfCare.isNotBlank()) {
            obradexManager.country =
                obradexManager.getCountryByCode(
                    invoice.codePays,
                )
        }
        return InvoiceViewModel(
            invoiceNumber = index,
            invoiceAmount = invoice.amount,
            invoiceCurrency = invoice.currency ?: "",
            selectedBeneficiaryNameList = selectedBeneficiaryNameList,
            selectedCountryOfCare = countryOfCare,
            selectedCountryCode = obradexManager.country?.code ?: "",
            showICDform = hasAnyBeneficiaryFlagged(invoice.beneficiaires),
            icdCode = invoice.icdCode,
            icdLabel = invoice.icdLabel,
            comment = invoice.comment?.run {
                // A blank comment is stored as null.
                if (isBlank()) {
                    null
                } else {
                    this
                }
            },
            attachmentViewModelList = listOf(),
        )
    }

    private fun loadAttachments(invoiceIndex: Int): List<AttachmentViewModel> {
        val list: MutableList<AttachmentViewModel> = ArrayList()
        // The group is looked up by invoice number. An empty group gives an empty list.
        val group: List<Attachment> = attachmentManager.getGroup(invoiceIndex)
        if (group.isNotEmpty()) {
            for (attachment in group) {
                val uri = attachment.nameWithoutExt
                val name = attachment.extension
                list.add(
                    AttachmentViewModel(
                        id = attachment.id,
                        name = uri,
                        extension = name,
                    ),
                )
            }
        }
        return list
    }

    /**
     * Records the validation event, then sends the request stored by submit. The work runs on the
     * io scheduler and results are observed on the main thread. The disposable is registered so
     * the presenter disposes it.
     */
    private fun submitObradexRequest() {
        reimbursementTagManager.trackFormValidation()
        val disposable =
            obradexManager.createNewObradex(obradexManager.createObradexRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .run {
                    RxErrorHandler.handleErrors(this)
                        .subscribe({ onCreateResult(it) }, { onCreateError(it) })
                }
        addToAutoDisposeList(disposable)
    }

    private fun onCreateResult(response: UiState<*>) {
        // The tag is enabled or disabled from the loading flag of every state received, not only
        // the final one.
        view.setTagEnabled(this::class.java.simpleName, response.loading)
        if (response is SuccessState<*>) {
            val obradexId = response.data as CreateObradexResponse
            val eligible = obradexId.invoices
            // A success with null or empty invoices clears the attachments and the session, then
            // shows the end dialog. Otherwise the confirmation screen opens.
            if (eligible.isNullOrEmpty()) {
                clearAttachments()
                navigator.showEClaimEndDialog()
            } else {
                navigator.openEClaimConfirmation()
            }
        } else if (response is ErrorState<*>) {
            (view.showError(response.error.message))
        }
    }

    /**
     * Errors that reach the subscriber are only logged, and nothing is shown on the view.
     */
    private fun onCreateError(throwable: Throwable) {
        (RxErrorHandler.logError(throwable))
    }

    private fun showValidationError(isValid: Pair<Boolean, Boolean>) {
        // Both checks failed shows both errors. Only attachments missing shows the missing proof
        // error. Only fields invalid shows the invalid fields error.
        if (!isValid.first && !isValid.second) {
            view.showInvalidFieldsAndMissingProofError()
        } else {
            if (!isValid.first) {
                view.showMissingProofError()
            } else {
                view.showInvalidFieldsError()
            }
        }
    }

    /**
     * An empty list yields (true, true). Because of the && short-circuit, isInvoiceValid is no
     * longer called once one invoice fails.
     */
    private fun validateInvoices(invoiceList: List<InvoiceViewModel>): Pair<Boolean, Boolean> {
        var isValidInvoiceFields = true
        var allHasAttachments = true
        invoiceList.forEach {
            // This checks the attachment lists loaded by refreshAttachments at the last resume,
            // not the store itself.
            allHasAttachments = allHasAttachments && it.attachmentViewModelList.isNotEmpty()
            isValidInvoiceFields = isValidInvoiceFields && isInvoiceValid(it)
        }
        return Pair(
            allHasAttachments,
            isValidInvoiceFields,
        )
    }

    private fun isInvoiceValid(invoice: InvoiceViewModel): Boolean {
        val invoiceAmount = invoice.invoiceAmount
        val beneficiaryList = invoice.selectedBeneficiaryNameList
        val invoiceCurrency = invoice.invoiceCurrency
        // As an example, amount 12.5, currency set, and names ["A"] pass. Amount 0, a blank
        // currency, or names [""] fail.
        val invoiceIsValid = invoiceAmount != null && invoiceAmount > 0 &&
            !invoiceCurrency.isNullOrBlank() &&
            !beneficiaryList.isNullOrEmpty() &&
            if (invoice.showICDform) {
                // When the ICD form is shown, at least one of icdLabel or icdCode must be
                // non-blank.
                if (!invoice.icdLabel.isNullOrBlank() || !invoice.icdCode.isNullOrBlank()) {
                    !beneficiaryList.last().isBlank()
                } else {
                    false
                }
            } else {
                !beneficiaryList.last().isBlank()
            }
        // Only when country and currency can be selected is a non-blank country of care also
        // required.
        return if (canSelectCountryCurrency) {
            invoiceIsValid && !invoice.selectedCountryOfCare.isNullOrBlank()
        } else {
            invoiceIsValid
        }
    }
}
