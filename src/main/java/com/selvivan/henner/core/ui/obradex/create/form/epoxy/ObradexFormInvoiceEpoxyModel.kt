/*
 * Binds one invoice of the claim form into a recycled row: amount with threshold warning,
 * currency, attachments, comment, ICD fields, beneficiaries and, when showCountry is set, the
 * country of care. bind stores the root view, derives a 0-based position from the 1-based
 * invoiceNumber and runs the section binders in a fixed order. Each text field receives its stored
 * value before its watcher is attached, so only user edits reach the listeners. unbind detaches
 * all four watchers. Edits and taps are reported to the listeners keyed by that position or by the
 * invoice number, and the row itself keeps only view references.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.EpoxyModel
import attachment.AttachmentActionListener
import listener.EclaimingFormInvoiceListener
import model.ObradexFormInvoiceViewModel as InvoiceViewModel
import app.resources.LayoutIds
import app.resources.ResPlurals
import app.resources.ResourceIds
import app.resources.StringIds
import app.resources.ViewIds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * threshold is the text placed in the warning message, while thresholdAmount is the number
 * compared against. currency decides whether the comparison runs at all.
 */
class ObradexFormInvoiceEpoxyModel(
    private val obradexFormInvoiceViewModel: InvoiceViewModel,
    private val showCountry: Boolean,
    private val threshold: String,
    private val formInvoiceListener: EclaimingFormInvoiceListener,
    private val attachmentPickerService: AttachmentActionListener,
    private val currency: String,
    private val thresholdAmount: Float
) : EpoxyModel<ConstraintLayout>() {

    /**
     * These lateinit fields are assigned during bind and read in unbind, so unbind needs a
     * preceding bind on the same model.
     */
    private lateinit var cetComment: EditText
    private lateinit var cetAmount: EditText
    private lateinit var cetICDCode: EditText
    private lateinit var cetICDLabel: EditText
    /**
     * Kept so that validateAmount, which is also called from the amount watcher, can reach the
     * warning and error views of the bound row.
     */
    private var rootView: View? = null

    /**
     * Each watcher recomputes invoiceNumber minus 1 on every edit, the same index bind computes as
     * position; for example, invoice 3 writes to index 2.
     */
    private val commentWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            formInvoiceListener.setInvoiceComment(obradexFormInvoiceViewModel.invoiceNumber.minus(1), s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * ICD code text is sent as the invoice reference and ICD label text as the invoice note, both
     * under the same 0-based index.
     */
    private val icdCodeWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            formInvoiceListener.setInvoiceReference(obradexFormInvoiceViewModel.invoiceNumber.minus(1), editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    private val icdLabelWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            formInvoiceListener.setInvoiceNote(obradexFormInvoiceViewModel.invoiceNumber.minus(1), editable.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * A blank field returns early, so clearing the amount neither re-runs the threshold check nor
     * informs the listener. Text that makes validateAmount return false is also held back.
     */
    private val amountWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.toString().isBlank()) return
            if (validateAmount(s.toString())) {
                formInvoiceListener.setInvoiceAmount(
                    obradexFormInvoiceViewModel.invoiceNumber.minus(1),
                    s.toString()
                )
            }
        }

        override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * Shows the stored amount with at most two decimals and a '.' separator whatever the device
     * locale; for example, 1234.567 becomes 1234.57 and 3.0 becomes 3. A null amount empties the
     * field.
     */
    private fun bindAmount(view: View, position: Int) {
        cetAmount = view.findViewById<EditText>(ViewIds.amountInput).apply {

            obradexFormInvoiceViewModel.invoiceAmount?.let {
                val format = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                format.maximumFractionDigits = 2
                setText(format.format(it))
            } ?: setText("")

        }
        // The watcher is attached after setText so the stored amount is not echoed back. The
        // following validateAmount call shows the warning or error for that stored value, which
        // works only because bind set rootView first.
        cetAmount.addTextChangedListener(amountWatcher)
        validateAmount(cetAmount.text.toString())

        view.findViewById<TextView>(ViewIds.currencyText).apply {
            text = obradexFormInvoiceViewModel.invoiceCurrency
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.currencyEndDrawable, 0)
            setOnClickListener { onTitleClick(position, it) }
        }
    }

    private fun onTitleClick(position: Int, view: View) {
        formInvoiceListener.openInvoiceBeneficiaries(position)
    }

    /**
     * Camera and file buttons pass the 1-based invoiceNumber to the attachment service, unlike the
     * 0-based position used with the form listener.
     */
    private fun bindAttachmentButtons(view: View) {
        view.findViewById<View>(ViewIds.cameraAttachmentButton).setOnClickListener(::onCameraAttachmentClick)
        view.findViewById<View>(ViewIds.fileAttachmentButton).setOnClickListener(::onFileAttachmentClick)
        val attachments = obradexFormInvoiceViewModel.attachmentViewModelList
        // The count line is hidden when there are no attachments. Otherwise the plural resource
        // gets the count both as quantity and as format argument, so 3 attachments select the
        // plural form for 3 and fill in 3.
        if (attachments.isEmpty()) {
            view.findViewById<TextView>(ViewIds.attachmentCountText).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.attachmentCountText).apply {
                visibility = View.VISIBLE
                text = context.resources.getQuantityString(
                    ResPlurals.attachmentsCount,
                    attachments.size, attachments.size
                )
            }
        }
    }

    private fun onCameraAttachmentClick(view: View) {
        attachmentPickerService.onOpen(obradexFormInvoiceViewModel.invoiceNumber)
    }

    private fun onFileAttachmentClick(view: View) {
        attachmentPickerService.onRemove(obradexFormInvoiceViewModel.invoiceNumber)
    }

    /**
     * A null comment shows only the add-comment button. Any non-null comment, even an empty one,
     * shows the comment group instead.
     */
    private fun bindComment(view: View, position: Int) {
        val comment = obradexFormInvoiceViewModel.comment
        if (comment == null) {
            with(view) {
                findViewById<TextView>(ViewIds.addCommentButton).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.addCommentButton).setOnClickListener {
                    onCommentClick(
                        position,
                        it
                    )
                }
                findViewById<Group>(ViewIds.commentGroup).visibility = View.GONE
            }
        } else {
            with(view) {
                findViewById<TextView>(ViewIds.addCommentButton).visibility = View.GONE
                // Cleared because a recycled row still holds the click listener set by an earlier
                // bind.
                findViewById<View>(ViewIds.addCommentButton).setOnClickListener(null)
                findViewById<Group>(ViewIds.commentGroup).visibility = View.VISIBLE
                // An empty or blank comment takes focus and triggers an implicit request for the
                // soft keyboard.
                if (comment == null || comment.isBlank()) {
                    cetComment.requestFocus()
                    val inputManager: InputMethodManager = cetComment.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT, 0
                    )
                }
                // Filled before the watcher is attached, so the stored comment is not reported
                // back as an edit.
                cetComment.setText(comment)
                cetComment.addTextChangedListener(commentWatcher)
            }
        }
    }

    private fun onCommentClick(position: Int, view: View) {
        formInvoiceListener.resetInvoice(position)
    }

    /**
     * Called only when showCountry is set. It shows the selected country of care and routes taps
     * on that text to onDeleteClick with this position.
     */
    private fun bindDeleteButton(view: View, position: Int) {
        view.findViewById<TextView>(ViewIds.countryOfCareText)
            .setText(obradexFormInvoiceViewModel.selectedCountryOfCare)
        view.findViewById<TextView>(ViewIds.countryOfCareText).setOnClickListener {
            onDeleteClick(position, it)
        }
    }

    private fun onDeleteClick(position: Int, view: View) = formInvoiceListener.openAttachmentPicker(position)

    /**
     * The ICD section's visibility follows showICDform, but its two fields are filled and watched
     * either way.
     */
    private fun bindIcd(view: View) {
        view.findViewById<ConstraintLayout>(ViewIds.icdSection).visibility =
            if (obradexFormInvoiceViewModel.showICDform) View.VISIBLE else View.GONE
        cetICDCode = view.findViewById(ViewIds.icdCodeInput)
        cetICDCode.setText(obradexFormInvoiceViewModel.icdCode)
        cetICDCode.addTextChangedListener(icdCodeWatcher)
        cetICDLabel = view.findViewById(ViewIds.icdLabelInput)
        cetICDLabel.setText(obradexFormInvoiceViewModel.icdLabel)
        cetICDLabel.addTextChangedListener(icdLabelWatcher)
        view.findViewById<ImageButton>(ViewIds.icdSearchButton).setOnClickListener(::onIcdSearchClick)
        view.findViewById<ImageButton>(ViewIds.icdLabelSearchButton).setOnClickListener(::onIcdLabelSearchClick)
    }

    private fun onIcdSearchClick(view: View) = formInvoiceListener.onInfoClicked()

    private fun onIcdLabelSearchClick(view: View) = formInvoiceListener.onCancelClicked()

    /**
     * Beneficiary names are joined with ", ", so two names show as "A, B"; a null list shows an
     * empty line.
     */
    private fun bindSelectedIcd(view: View, position: Int) {
        view.findViewById<TextView>(ViewIds.beneficiaryNamesText).text =
            obradexFormInvoiceViewModel.selectedBeneficiaryNameList?.joinToString(", ") ?: ""
        view.findViewById<TextView>(ViewIds.beneficiaryNamesText)
            .setOnClickListener {
                onSelectedIcdClick(
                    position,
                    it
                )
            }
        // The country button does the opposite of showCountry: it is hidden when the flag is set,
        // and shown with a click handler otherwise.
        if (showCountry) {
            view.findViewById<ImageButton>(ViewIds.countryButton).visibility = View.GONE
        } else {
            view.findViewById<ImageButton>(ViewIds.countryButton).visibility = View.VISIBLE
            view.findViewById<ImageButton>(ViewIds.countryButton).setOnClickListener(::onRemoveIcdClick)
        }
    }

    private fun onSelectedIcdClick(position: Int, view: View) {
        formInvoiceListener.openBeneficiaryPicker(position)
    }

    private fun onRemoveIcdClick(view: View) {
        formInvoiceListener.onBackPressed()
    }

    /**
     * Parses the text and toggles the threshold warning. Whitespace is dropped and ',' becomes
     * '.', so "1 000" reads as 1000. Text without a separator that is not a number, such as "12a",
     * throws; the error is then put on the amount field and false is returned.
     */
    private fun validateAmount(amountText: String): Boolean {
        rootView?.let { view ->
            try {
                // Blank input, and separated input that does not parse ("1.250,50"), count as 0 for
                // the threshold check; the presenter refuses such an amount
                val amount = 0f
                    .takeIf { amountText.isBlank() }
                    ?: amountText.filter { !it.isWhitespace() }
                        .replace(',', '.')
                        .let { if (it.contains('.')) it.toFloatOrNull() ?: 0f else it.toFloat() }
                // The warning applies only to EUR amounts with a threshold of at least 0.01. For
                // example, thresholdAmount 150 and input "200,5" give 200.5, which shows the
                // warning with the threshold text. Any other currency, or a threshold of 0, hides
                // it.
                if (currency != "EUR") {
                    view.findViewById<TextView>(ViewIds.amountWarningText).visibility = View.GONE
                } else if (thresholdAmount >= 0.01f) {
                    if (amount >= thresholdAmount) {
                        view.findViewById<TextView>(ViewIds.amountWarningText).apply {
                            visibility = View.VISIBLE
                            text = resources.getString(StringIds.thresholdWarning, threshold)
                        }
                    } else {
                        view.findViewById<TextView>(ViewIds.amountWarningText).visibility = View.GONE
                    }

                } else {
                    view.findViewById<TextView>(ViewIds.amountWarningText).visibility = View.GONE
                }
            } catch (throwable: NumberFormatException) {
                with(view) {
                    findViewById<EditText>(ViewIds.amountInput).error =
                        resources.getString(StringIds.invalidAmount)
                }
                return false
            }
        }
        // Also reached while rootView is null, so before the first bind every amount counts as
        // valid and nothing is shown.
        return true
    }

    /**
     * Order matters here: rootView is stored before bindAmount validates, and cetComment is looked
     * up before bindComment reads it.
     */
    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        rootView = view
        // invoiceNumber is 1-based, and position is the 0-based index the form listener expects,
        // so invoice 1 is position 0.
        val position = obradexFormInvoiceViewModel.invoiceNumber.minus(1)
        // showCountry switches between two opposing groups, so exactly one of them is visible.
        view.findViewById<Group>(ViewIds.nonCountryGroup).visibility = if (showCountry) View.GONE else View.VISIBLE
        view.findViewById<Group>(ViewIds.countryGroup).visibility = if (showCountry) View.VISIBLE else View.GONE
        view.findViewById<TextView>(ViewIds.invoiceNumberText).text = view.resources.getString(
            StringIds.invoiceNumberTitle,
            obradexFormInvoiceViewModel.invoiceNumber.toString()
        )
        bindAttachmentButtons(view)
        if (showCountry) bindDeleteButton(view, position)
        bindAmount(view, position)
        bindIcd(view)
        bindSelectedIcd(view, position)
        cetComment = view.findViewById(ViewIds.commentInput)
        bindComment(view, position)
    }

    /**
     * The EditTexts are recycled into other rows, and a watcher left attached would write another
     * invoice's text under this invoice's index. The comment watcher is added only for a non-null
     * comment; removing a watcher that was never added has no effect.
     */
    override fun unbind(view: ConstraintLayout) {
        cetComment.removeTextChangedListener(commentWatcher)
        cetAmount.removeTextChangedListener(amountWatcher)
        cetICDCode.removeTextChangedListener(icdCodeWatcher)
        cetICDLabel.removeTextChangedListener(icdLabelWatcher)
        super.unbind(view)
    }

    override fun getDefaultLayout() = LayoutIds.invoiceForm
}
