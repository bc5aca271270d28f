/*
 * Loads one refund and turns it into the view model shown by the pending-refund screen. On each
 * resume it records a screen view, then fetches the refund by its count id and act line id on the
 * io scheduler and observes it on the Android main thread. Every UiState updates the loading flag;
 * on success the refund becomes an ActDetails shown with the showDetailedSpentAmount flag, and on
 * error the message is shown. The subscription goes into the auto-dispose list of MvpPresenter.
 */
package app.refund.pending

import app.act.ActDetails
import app.core.settings.AmountFormatter
import app.analytics.RefundTracking
import formatting.DateFormatter
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import app.rx.handleErrors
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.refund.Refund
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.LocalDate
import io.reactivex.schedulers.Schedulers

class RefundPendingPresenterImpl (
    view: RefundPendingView,
    navigator: AttachmentListView,
    private val refundManager: RefundRepository,
    private val reimbursementTagManager: RefundTracking,
    private val dateFormatter: DateFormatter,
    private val showDetailedSpentAmount: Boolean,
    private val refundCountId: Int,
    private val refundActLineId: Int
) : MvpPresenter<AttachmentListView, RefundPendingView>(view, navigator),
    RefundPendingPresenter {
    /**
     * Key passed to setTagEnabled, so this presenter's loading flag is kept apart from others.
     */
    private val tag = RefundPendingPresenterImpl::class.java.simpleName

    private fun handleRefundResult(result: UiState<*>) {
        // Runs for every state, so the flag follows isLoading for success and error states too.
        view.setTagEnabled(tag, result.isLoading)
        if (result is SuccessState<*>) {
            view.showRefund(
                toViewModel(result.data as Refund),
                showDetailedSpentAmount
            )
        } else if (result is ErrorState<*>) {
            view.showError(result.error.message)
        }
    }

    private fun toViewModel(refund: Refund): ActDetails {
        val actTitle = refund.getLibelleActe()
        val actDate = formatDate(refund.getDateDebutSoins())
        val spentAmount = AmountFormatter.format(
            refund.getMontant(),
            refund.getCodeDevise()
        )
        val expenseAmount = AmountFormatter.format(
            refund.getMontantDepense(),
            refund.getCodeDeviseDepense()
        )
        // First and last name joined by one space, such as "Ana" and "Lee" giving "Ana Lee".
        val beneficiaryName = refund.getAyantDroit().getFirstName() + " " + refund.getAyantDroit().getLastName()
        val welfareNumber = refund.getAyantDroit().getNni()?:""
        // The mailing address comes from the repository rather than from the refund.
        val mailingAddress = refundManager.getMailingAddress()
        val comment = refund.getComment() ?: ""

        return ActDetails(
            actTitle,
            actDate,
            spentAmount,
            expenseAmount,
            beneficiaryName,
            welfareNumber,
            mailingAddress,
            comment
        )

    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.showMissingDocumentScreen()
        // Each resume fetches the refund again; the view is only called on the main thread.
        val refund = refundManager.getRefund(refundCountId, refundActLineId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        addToAutoDisposeList(handleErrors(refund).subscribe { result ->
            handleRefundResult(
                result
            )
        })
    }

    fun formatDate(source: LocalDate): String {
        return dateFormatter.format(source)
    }

    override fun requestDetails() {
        view.showDetails(true)
    }

    /**
     * Argument the fragment passes through Kodein's with() to obtain a presenter for these ids.
     */
    data class FactoryParameters(val refundCountId: Int, val refundActLineId: Int)
}
