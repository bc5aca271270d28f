/*
 * Loads, deletes and prepares for editing one obradex identified by obradexId, and turns the
 * results into calls on the view and navigator. Each action runs an ObradexManager stream on the
 * io scheduler, delivers it on the main thread, wraps it with RxErrorHandler and registers the
 * disposable with addToAutoDisposeList. Every emitted UiState first sets a loading tag named after
 * this class plus the action, then a when handles success, error or loading. Fetched
 * ObradexDetails are mapped to DraftEclaiming, with formatted dates, amounts and beneficiary
 * names, before they reach the view.
 */
package app.obradex.detail

import app.analytics.RefundTracking
import app.core.settings.formatNumberWithCurrency
import app.reimbursement.ObradexManager
import app.resources.AttachmentListView
import app.refund.bill.ObradexBillItem
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import draft.DraftEclaiming
import obradex.details.ObradexDetails
import formatting.DateFormatter
import formatting.formatName
import org.joda.time.LocalDate
import app.rx.RxErrorHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of [ObradexDetailView].
 */
class ObradexDetailPresenterImpl(
    view: ObradexDetailView,
    navigator: AttachmentListView,
    private val obradexManager: ObradexManager,
    private val reimbursementTagManager: RefundTracking,
    private val dateFormatter: DateFormatter,
    private val obradexId: Int,
    private val showCountry: Boolean
) : MvpPresenter<AttachmentListView, ObradexDetailView>(view, navigator),
    ObradexDetailPresenter {

    /**
     * Runs on every resume, so the screen is tracked and the obradex is fetched again each time.
     */
    override fun resume() {
        super.resume()
        reimbursementTagManager.showObradexDetailScreen()

        // Sent before loading starts, so the controller already has the flag when showObradex
        // arrives.
        view.setShowCountry(showCountry)
        // The stream emits UiState values, and onObradexResult handles each one.
        val uiStateObservable = obradexManager.getObradex(obradexId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val obradexDisposable = RxErrorHandler.withErrorHandling(uiStateObservable)
            .subscribe(::onObradexResult)
        addToAutoDisposeList(obradexDisposable)
    }

    override fun initialize() {
        // true marks this as an edit in tracking; deleteObradex passes false to the same call.
        reimbursementTagManager.trackObradexEdit(true)
        val uiStateObservable = obradexManager.initializeObradex(obradexId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val initializeObradexDisposable = RxErrorHandler.withErrorHandling(uiStateObservable)
            .subscribe(::onInitializeResult, ::onError)
        addToAutoDisposeList(initializeObradexDisposable)
    }

    override fun loadObradexFile() {
        // The result is a ReimbursementRecapitulativeDocument, and onObradexFileResult passes its
        // Base64 content to the view.
        val uiStateObservable = obradexManager.getObradexRecapitulativeDocument(obradexId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val obradexFileDisposable = RxErrorHandler.withErrorHandling(uiStateObservable)
            .subscribe(::onObradexFileResult)
        addToAutoDisposeList(obradexFileDisposable)
    }

    override fun deleteObradex() {
        reimbursementTagManager.trackObradexEdit(false)
        val uiStateObservable = obradexManager.deleteObradex(obradexId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val deleteObradexDisposable = RxErrorHandler.withErrorHandling(uiStateObservable)
            .subscribe(::onDeleteResult)
        addToAutoDisposeList(deleteObradexDisposable)
    }

    private fun onDeleteResult(result: UiState<*>) {
        // The tag string is specific to each action, for example "ObradexDetailPresenterImpl
        // deleteObradex", and result.loading is passed as its enabled flag.
        view.setTagEnabled(ObradexDetailPresenterImpl::class.java.simpleName + " deleteObradex", result.loading)

        when (result) {
            is SuccessState<*> -> {
                view.showToast(result.message)
                // The obradex no longer exists after a successful delete, so the screen is left.
                navigator.goBack()
            }

            is ErrorState<*> -> view.showError(result.error.message)
            is LoadingState<*> -> Unit
        }
    }

    private fun onInitializeResult(result: UiState<*>) {
        view.setTagEnabled(ObradexDetailPresenterImpl::class.java.simpleName + " initializeObradex", result.loading)

        // On success the edit form opens; on error the message is shown in a dialog rather than
        // through showError.
        when (result) {
            is SuccessState<*> -> navigator.openEClaimForm()
            is ErrorState<*> -> {
                reimbursementTagManager.trackBankDetailsUpdate()
                view.showMessageDialog(result.error.message)
            }
            is LoadingState<*> -> Unit
        }
    }

    /**
     * Forwards the Throwable from the initialize stream to the shared handler.
     */
    private fun onError(error: Throwable) {
        RxErrorHandler.handleError(error)
    }

    /**
     * Formats with the injected dateFormatter; toDraftObradex uses it for the creation date.
     */
    fun LocalDate.formatDate(): String = dateFormatter.format(this)

    /**
     * Delegates to formatNumberWithCurrency with the bill's currency code.
     */
    private fun Float.formatAmount(currencyCode: String): String = formatNumberWithCurrency(this, currencyCode)

    /**
     * Nullable text fields become empty strings through orEmpty, so none of them reach
     * DraftEclaiming as null. Each bill's id is its list position as a string, so the third bill
     * gets "2". Each beneficiary becomes a Product built from the first and last name.
     */
    private fun toDraftObradex(obradexDetails: ObradexDetails): DraftEclaiming {
        val refundDemand = obradexDetails.refundDemand
        return DraftEclaiming(
            name = refundDemand.nomDemande.orEmpty(),
            reference = refundDemand.reference.orEmpty(),
            date = refundDemand.dateCreation.formatDate(),
            status = refundDemand.libelleStatut.orEmpty(),
            bills = refundDemand.factures.mapIndexed { index, bill ->
                ObradexBillItem(
                    id = index.toString(),
                    products = bill.beneficiaires
                        .map { ObradexBillItem.Product(formatName(it.prenom, it.nom)) },
                    country = bill.libellePays.orEmpty(),
                    amount = bill.amount.formatAmount(bill.codeDevise),
                    registrationNumber = bill.invoiceNumber.orEmpty()
                )
            },
            canEdit = refundDemand.isEditable,
            canDelete = refundDemand.isDeletable
        )
    }

    private fun onObradexResult(result: UiState<*>) {
        view.setTagEnabled(ObradexDetailPresenterImpl::class.java.simpleName + " getObradex", result.loading)

        // The cast requires getObradex to succeed with ObradexDetails data; any other data type
        // throws ClassCastException.
        when (result) {
            is SuccessState<*> -> view.showObradex(toDraftObradex((result.data as ObradexDetails)))
            is ErrorState<*> -> view.showError(result.error.message)
            is LoadingState<*> -> Unit
        }
    }

    private fun onObradexFileResult(result: UiState<*>) {
        view.setTagEnabled(ObradexDetailPresenterImpl::class.java.simpleName + " getObradexFile", result.loading)

        // Only the document's fluxBase64 field is passed on, and the fragment saves it as a PDF.
        when (result) {
            is SuccessState<*> ->
                view.showObradexFile((result.data as ReimbursementRecapitulativeDocument).fluxBase64)

            is ErrorState<*> -> view.showError(result.error.message)
            is LoadingState<*> -> Unit
        }
    }
}
