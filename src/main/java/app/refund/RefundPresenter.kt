/*
 * Drives the pending-refund screen. It loads one refund and the list of refunds waiting for proof,
 * renders the refund details and uploads the attachments stored under refundActLineId. Each
 * request runs on the io scheduler and is observed on the main thread. handleUiState turns each
 * request into UiState updates, and its disposable is registered for automatic disposal.
 * refundActCode is only set when the refund loads, so onDetailsClick relies on an earlier
 * successful load. After a successful send, the attachment group is cleared and the navigator goes
 * back.
 */
package app.refund

import app.act.ActDetails
import app.core.settings.AmountFormatter
import app.analytics.RefundTracking
import formatting.DateFormatter
import app.reimbursement.RefundRepository
import app.resources.AttachmentListView
import app.rx.handleUiState
import app.rx.unhandledError
import attachment.AttachmentStore
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.network.response.GetSentDocumentOfRefundWaitingProofResponse
import org.joda.time.LocalDate
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RefundPresenter(
  view: RefundPendingView,
  navigator: AttachmentListView,
  private val refundManager: RefundRepository,
  private val attachmentManager: AttachmentStore,
  private val reimbursementTagManager: RefundTracking,
  private val dateFormatter: DateFormatter,
  private val showDetailedSpentAmount: Boolean,
  private val refundCountId: Int,
  private val refundActLineId: Int,
  private val reimbursementManager: RefundRepository
) : MvpPresenter<AttachmentListView, RefundPendingView>(view, navigator), RefundPendingPresenter {
    /**
     * Assigned only in onRefundLoaded. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refundActCode: String
    private val logTag = RefundPresenter::class.java.simpleName
  /**
   * Pairs the two ids that identify a refund line.
   */
  data class FactoryParameters(
    val refundCountId: Int,
    val refundActLineId: Int
  )

  // Items of the refund matching this count id and act line, or none
  override fun getItems(): MutableList<GenericKeyValueItem> = AppSession.getInstance().pendingRefunds
          .find { reimbursement -> reimbursement.refundCountId == refundCountId && reimbursement.refundActLineId == refundActLineId }
          ?.requiredDocuments ?: mutableListOf()

  /**
   * Tracks the screen first and then starts the refund load. The attachment count is pushed only
   * when the group for this act line is non-empty, so a zero count is never sent.
   */
  override fun resume() {
    super.resume()

    reimbursementTagManager.showMissingDocumentScreen()

    val refundDisposable = refundManager.getRefund(refundCountId, refundActLineId)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .handleUiState()
      .subscribe(this::onRefundLoaded)
    addToAutoDisposeList(refundDisposable)

    if (attachmentManager.getGroup(refundActLineId).isNotEmpty()) {
      view.updateAttachmentNumber(attachmentManager.getGroup(refundActLineId).size)
    }
  }

  override fun removeAttachment(index: Int) {
    // Delegates to loadSentDocument, with index used as the document id.
    loadSentDocument(index)
  }

  override fun onViewDestroyed() {
      // Also called after a successful send, which discards the stored attachments for this act
      // line.
      attachmentManager.clearGroup(refundActLineId)
  }

  override fun onAttachmentAction(position: Int, adapterPosition: Int) {
    navigator.displayAttachmentList(position, adapterPosition)
  }

  override fun onHelpClick() {
    view.showDetails()
  }

    override fun onViewResumed() {
        // Turned on before the request starts. onReimbursementsLoaded then sets it to the loading
        // flag of each state.
        view.setImmersive(true)
        autoDispose(
            reimbursementManager
                    .refundListWaitingProof
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleUiState()
                    .subscribe(this::onReimbursementsLoaded, unhandledError)
        )
    }

    private fun onReimbursementsLoaded(uiState: UiState<List<Refund>>) {
        view.setImmersive(uiState.loading)
        if (uiState is ErrorState) {
            view.showError(uiState.error.message)
        } else if (uiState is SuccessState) {
            // Only a successful list is stored in the repository. refreshList runs for every
            // state, including loading and error.
            reimbursementManager.setRefundsWaitingProof(uiState.data)
        }
        view.refreshList()
    }
    private fun onRefundLoaded(uiState: UiState<Refund>) {
        // Uses a tag key separate from logTag, which the send and PDF loads share.
        view.setTagEnabled(RefundPresenter::class.java.simpleName + " getRefund", uiState.loading)
        if (uiState is SuccessState) {
            // Stores the act code that onDetailsClick later sends.
            refundActCode = uiState.data.actCode
            view.showRefundPending(buildRefundDetails(uiState.data), showDetailedSpentAmount, refundActLineId)
        } else if (uiState is ErrorState) {
            view.showError(uiState.error.message)
        }
    }

    private fun onRefundSent(uiState: UiState<*>) {
        view.setTagEnabled(logTag, uiState.loading)
        if (uiState is SuccessState) {
            // Clears the attachment group before the toast and navigation back.
            onViewDestroyed()
            view.showToast(uiState.message)
            navigator.goBack()

        } else if (uiState is ErrorState) {
            view.showError(uiState.error.message)
        }
    }

    private fun buildRefundDetails(refund: Refund): ActDetails {
        // A missing relationship code or additionalInfo becomes an empty string. Each amount is
        // formatted with its own currency code.
        return ActDetails(
                refund.libelleActe,
                refund.dateDebutSoins.formatStartDate(),
                AmountFormatter.format(refund.refundedAmount, refund.codeDevise),
                AmountFormatter.format(refund.spentAmount, refund.codeDeviseDepense),
                refund.ayantDroit.formatName(false),
                refund.ayantDroit.relationship?.code ?: "",
                refundManager.getMailingAddress(),
                refund.additionalInfo ?: ""

        )
    }



    private fun onSentDocumentLoaded(uiState: UiState<GetSentDocumentOfRefundWaitingProofResponse>) {
        view.setTagEnabled(logTag,uiState.loading)
        if (uiState is SuccessState) {
            // Null content is passed to showPdf as an empty string.
            view.showPdf(uiState.data.content ?: "")
        } else if (uiState is ErrorState) {
            view.showError(uiState.error.message)
        }
    }

    /**
     * Declared inside the presenter so that it can use the injected dateFormatter.
     */
    fun LocalDate.formatStartDate(): String {
        return dateFormatter.format(this)
    }

    fun loadSentDocument(documentId: Int) {
        val pdfDisposable = refundManager.getSentDocumentById(documentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleUiState()
                .subscribe(this::onSentDocumentLoaded)
        addToAutoDisposeList(pdfDisposable)
    }

    /**
     * Tracks the proof submission, then uploads the current attachment group together with
     * refundActCode. This requires onRefundLoaded to have succeeded before.
     */
    override fun onDetailsClick() {
        reimbursementTagManager.trackPendingRefundProof()
        val refundAttachmentDisposable = refundManager.setAttachmentsForRefund(
                refundCountId,
                refundActLineId,
                refundActCode,
                attachmentManager.getGroup(refundActLineId)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleUiState()
                .subscribe(this::onRefundSent)
        addToAutoDisposeList(refundAttachmentDisposable)
    }
}
