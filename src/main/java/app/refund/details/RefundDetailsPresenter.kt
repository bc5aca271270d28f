/*
 * Loads a refund for the details screen and fetches its statement or obradex document on request.
 * Each load records a tracking event, runs its request on the io scheduler and maps results into
 * loading, success and error states on the main thread. Loading toggles the view's busy state
 * under one shared tag, success goes to the view and errors show their message. Subscriptions join
 * the auto-dispose list of the presenter base class.
 */
package app.refund.details

import app.analytics.RefundTracking
import app.core.settings.formatWithCurrency
import formatting.DateFormatter
import app.refund.details.model.RefundDetailsViewModel
import app.reimbursement.ObradexManager
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import app.rx.mapToState
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.refund.Refund
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

@Suppress("LongParameterList")
class RefundDetailsPresenter(
    view: RefundDetailsView,
    navigator: AttachmentListView,
    private val refundManager: RefundRepository,
    private val obradexManager: ObradexManager,
    private val reimbursementTagManager: RefundTracking,
    private val dateFormatter: DateFormatter,
    private val showDetailedSpentAmount: Boolean,
    private val refundCountId: Int,
    private val refundActLineId: Int
) : MvpPresenter<AttachmentListView, RefundDetailsView>(view, navigator), RefundActionsPresenter {

    /**
     * Key passed to setTagEnabled; all three requests use this same key.
     */
    private val tag = RefundDetailsPresenter::class.java.simpleName

    override fun loadRefundPdf(refundId: Int) {
        reimbursementTagManager.trackStatementDownload()

        val refundPdfDisposable = refundManager.getPdf(refundId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mapToState()
            .subscribe {
                // Called for every emitted state, switching the busy flag to that state's loading
                // value.
                view.setTagEnabled(tag, enabled = it.loading)
                // Only success and error act; any other state changes nothing but the flag.
                when (it) {
                    is SuccessState -> view.showPdf(it.data.fluxBase64)
                    is ErrorState -> view.showError(it.error.message)
                    else -> {
                    }
                }
            }
        // Registered for automatic disposal by the presenter base class.
        addToAutoDisposeList(refundPdfDisposable)
    }

    /**
     * Same state handling as loadRefundPdf, but it fetches the obradex recapitulative document and
     * records a different tracking event.
     */
    override fun loadObradexDocument(obradexId: Int) {
        reimbursementTagManager.trackProofToSend()

        val obradexFileDisposable = obradexManager.getObradexRecapitulativeDocument(obradexId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mapToState()
            .subscribe {
                view.setTagEnabled(tag, enabled = it.loading)
                when (it) {
                    is SuccessState -> view.showPdf(it.data.fluxBase64)
                    is ErrorState -> view.showError(it.error.message)
                    else -> {
                    }
                }
            }
        addToAutoDisposeList(obradexFileDisposable)
    }

    /**
     * Runs on every resume, so returning to the screen reloads the refund and records the screen
     * view again.
     */
    override fun resume() {
        super.resume()

        reimbursementTagManager.showRefundsDetailsScreen()

        val disposable = refundManager.getRefund(refundCountId, refundActLineId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .mapToState()
            .subscribe {
                view.setTagEnabled(tag, enabled = it.loading)
                when (it) {
                    is SuccessState -> view.showRefundDetails(
                        it.data.toRefundDetailsModel(),
                        showDetailedSpentAmount
                    )
                    is ErrorState -> view.showError(it.error.message)
                    else -> {
                    }
                }
            }
        addToAutoDisposeList(disposable)
    }

    /**
     * Carries the two ids from the fragment's arguments into the presenter's factory.
     */
    data class FactoryParameters(val refundCountId: Int, val refundActLineId: Int)

    /**
     * Most amounts use codeDevise, but the deductible and spent amounts use codeDeviseDepense; a
     * missing relationship gives an empty code, and dates go through formatDate.
     */
    private fun Refund.toRefundDetailsModel() = RefundDetailsViewModel(
        libelleActe,
        dateDebutSoins.formatDate(),
        isObradex,
        isReimbursementAvailable,
        beneficiary.relationship?.code.orEmpty(),
        beneficiary.formatName(false),
        refundedAmount.formatWithCurrency(codeDevise),
        socialSecurityAmount.formatWithCurrency(codeDevise),
        dateReglementEmission.formatDate(),
        refundedSocialSecurityAmount.formatWithCurrency(codeDevise),
        supplementaryRefundedAmount.formatWithCurrency(codeDevise),
        remainingAmount.formatWithCurrency(codeDevise),
        comment,
        code,
        complement,
        jointRefundReference,
        isBddAcceptedBySS,
        entityId,
        deductibleAmount.formatWithCurrency(codeDeviseDepense),
        acceptanceThreshold,
        longTermCareExemptionNumber,
        countId,
        isCancelled,
        spentAmount.formatWithCurrency(codeDeviseDepense),
        errorCount,
        warningCount,
        isFixable,
        refundDemandId
    )

    /**
     * Formats a LocalDate with the injected dateFormatter; both dates in the view model use it.
     */
    fun LocalDate.formatDate() = dateFormatter.formatDate(this)
}
