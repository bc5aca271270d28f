/*
 * Presents one pending reimbursement claim, keyed by obradexId, and turns user actions into
 * manager calls. Every call takes the same path: it subscribes on the io scheduler, delivers on
 * the Android main thread, is wrapped into a UiState stream, and its disposable goes into the
 * auto-dispose list. A matching result handler then updates the view or navigator. resume loads
 * the claim and builds the view model, loadDetails initializes and opens the form, onRetry fetches
 * the recapitulative PDF and onPdfRequested deletes the claim. The one piece of shared state is
 * the cached view model, which onInvoicesDisplayed reads.
 */
package app.obradex

import app.core.settings.formatAmount
import app.core.settings.withCurrency
import app.analytics.RefundTracking
import app.refund.bill.ObradexBillItem
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import obradex.details.ObradexDetails
import formatting.DateFormatter
import formatting.NameFormatter
import org.joda.time.LocalDate
import reimbursement.EclaimingManager
import app.resources.AttachmentListView
import app.rx.log
import app.rx.wrapErrorsInUiState
import viewmodels.PendingEclaimingViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * obradexId keys every manager call, and showCountry is pushed to the view again on each resume.
 */
class ObradexPresenter(view: PendingView,
                         navigator: AttachmentListView,
                         private val obradexManager: EclaimingManager,
                         private val reimbursementTagManager: RefundTracking,
                         private val dateFormatter: DateFormatter,
                         private val obradexId: Int,
                         private val showCountry: Boolean)
    : MvpPresenter<AttachmentListView, PendingView>(view, navigator), PendingPresenter {

    /**
     * Assigned only by toPendingViewModel, so showPendingObradex throws
     * UninitializedPropertyAccessException until a getObradex success has been shown.
     */
    private lateinit var pendingObradexViewModel: PendingEclaimingViewModel

    /**
     * Every result handler passes this same key to setTagEnabled, so all four requests drive one
     * shared flag in the view.
     */
    private val tag = ObradexPresenter::class.java.simpleName

    /**
     * Records the edit event with true before initializing; onPdfRequested records the same event
     * with false.
     */
    override fun loadDetails() {
        reimbursementTagManager.trackObradexEdit(true)
        obradexManager.initializeObradex(obradexId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .wrapErrorsInUiState()
            .subscribe(::onInitializeResult, ::logError)
            .let { initializeObradexDisposable -> addToAutoDisposeList(initializeObradexDisposable) }
    }

    private fun onInitializeResult(uiState: UiState<*>) {
        // The loading flag is forwarded before the when, so the view gets it even for
        // LoadingState, which the when then ignores.
        view.setTagEnabled(tag, uiState.loading)

        when (uiState) {
            is SuccessState<*> -> navigator.openEClaimForm()
            is ErrorState<*> -> {
                // An initialization error records a tracking event first and then shows the error
                // message; a success opens the e-claim form instead.
                reimbursementTagManager.trackBankDetailsUpdate()
                view.showMessageDialog(uiState.error.message)
            }
            is LoadingState<*> -> Unit
        }
    }

    override fun onRetry() {
        reimbursementTagManager.trackProofToSend()
        // The result goes to onFileResult, which hands the document's base64 content to the view.
        obradexManager.getObradexRecapitulativeDocument(obradexId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .wrapErrorsInUiState()
            .subscribe(::onFileResult)
            .let { obradexFileDisposable -> addToAutoDisposeList(obradexFileDisposable) }
    }

    override fun onPdfRequested() {
        reimbursementTagManager.trackObradexEdit(false)
        // On success, onDeleteResult shows the returned message as a toast and then leaves the
        // screen.
        obradexManager.deleteObradex(obradexId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .wrapErrorsInUiState()
            .subscribe(::onDeleteResult)
            .let { deleteObradexDisposable -> addToAutoDisposeList(deleteObradexDisposable) }
    }

    override fun onInvoicesDisplayed() {
        // Needs a prior resume success to have set the cached model. The copy keeps every field
        // but turns on the missing-documents tag, and the cache keeps it until the next resume
        // success rebuilds it with the tag off.
        pendingObradexViewModel = pendingObradexViewModel.copy(showMissingDocumentsTag = true)
        view.showViewModel(pendingObradexViewModel)
    }

    private fun onDeleteResult(uiState: UiState<*>) {
        view.setTagEnabled(tag, uiState.loading)

        when (uiState) {
            is SuccessState<*> -> {
                view.showToast(uiState.message)
                navigator.goBack()
            }
            is ErrorState<*> -> {
                view.showMessageDialog(uiState.error.message)
            }
            is LoadingState<*> -> Unit
        }
    }

    private fun onFileResult(uiState: UiState<*>) {
        view.setTagEnabled(tag, uiState.loading)

        when (uiState) {
            is SuccessState<*> -> view.showPdf((uiState.data as ReimbursementRecapitulativeDocument).fluxBase64)
            is ErrorState<*> -> {
                view.showMessageDialog(uiState.error.message)
            }
            is LoadingState<*> -> Unit
        }
    }

    /**
     * Runs on every resume, so the claim is fetched again and the view model is rebuilt each time
     * the screen returns.
     */
    override fun resume() {
        super.resume()
        reimbursementTagManager.showMissingDocumentScreen()
        view.setShowCountry(showCountry)
        obradexManager.getObradex(obradexId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .wrapErrorsInUiState()
            .subscribe(::onResumeResult)
            .let { obradexDisposable -> addToAutoDisposeList(obradexDisposable) }
    }

    private fun onResumeResult(uiState: UiState<*>) {
        view.setTagEnabled(tag, uiState.loading)

        when (uiState) {
            is SuccessState<*> -> {
                // A success here must carry ObradexDetails; any other data type throws
                // ClassCastException.
                view.showViewModel((uiState.data as ObradexDetails).toPendingViewModel())
            }
            is ErrorState<*> -> {
                view.showMessageDialog(uiState.error.message)
            }
            is LoadingState<*> -> Unit
        }
    }

    /**
     * Each bill's id is its list position as text, so the third bill gets "2". A bill is over the
     * threshold only when its total is strictly greater than montantSeuil, so a total equal to it
     * is not flagged. The threshold is formatted with two decimals in the default locale, so 150.0
     * gives "150.00", or "150,00" under a French locale, before the currency is added.
     */
    private fun ObradexDetails.toPendingViewModel(): PendingEclaimingViewModel {
        // This local shadows the receiver's property, and every later read in the builder goes
        // through it.
        val refundDemand = refundDemand
        // Besides returning the model, this stores it so showPendingObradex can copy it later.
        pendingObradexViewModel =
            PendingEclaimingViewModel(
                reference = refundDemand.reference,
                amount = refundDemand.amount.toString(),
                expirationDate = refundDemand.dateCreation.formatDate(),
                label = refundDemand.libelleStatut,
                bills = refundDemand.factures.mapIndexed { index, bill ->
                    ObradexBillItem(
                        id = index.toString(),
                        products = bill.beneficiaires.map { beneficiary -> ObradexBillItem.Product(NameFormatter.formatFirstNameAndLastName(beneficiary.prenom, beneficiary.nom)) },
                        amount = bill.totalAmount.formatAmount(bill.codeDevise),
                        country = bill.libellePays.orEmpty(),
                        registrationNumber = bill.invoiceNumber.orEmpty(),
                        overThreshold = bill.totalAmount > obradexTreshold.montantSeuil)
                },
                address = managementUnit.buildAddress(),
                threshold = String.format("%.2f", obradexTreshold.montantSeuil).withCurrency(obradexTreshold.codeDeviseSeuil),
                billsCount = refundDemand.factures.size,
                isEligibleForReform = refundDemand.isEligibleForReform,
                displayDeleteButton = refundDemand.isDeletable,
                showMissingDocumentsTag = false
            )
        // Returns the same instance just stored in the field, so the view and the cache share one
        // model.
        return pendingObradexViewModel
    }

    private fun logError(throwable: Throwable) {
        throwable.log()
    }

    /**
     * The DateFormatter given to the constructor does all the formatting, so every date shown
     * comes from that one formatter.
     */
    fun LocalDate.formatDate(): String = dateFormatter.formats(this)
}
