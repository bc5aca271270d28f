/*
 * Turns reimbursement endpoints into Observable<UiState> streams for the UI: each call goes
 * through ResponseStateMapper, mapped first to a result and then to a state, and starts with
 * LoadingState. The refund list is held in a Store under the constant key 0, so one fetched list
 * serves every call until invalidateRefundCache clears it, either on request or when
 * AppStateManager reports the session end. The list of refunds waiting for proof has its own Store
 * but is cleared before each read. Several setters copy downloaded lists into the shared
 * AppSession, and reimbursement information comes from the delegated provider.
 */
package app.reimbursement

import android.util.Log
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.refund.DispatchedCares
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.refund.RefundActLine
import com.selvivan.henner.core.models.refund.RefundMissingDocumentRequest
import com.selvivan.henner.core.models.refund.request.RefundActLineAttachmentRequest
import com.selvivan.henner.core.models.refund.request.RefundPdfRequest
import com.selvivan.henner.core.models.refund.response.RefundActLineAttachmentResponse
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.network.ReimbursementApi
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetSentDocumentOfRefundWaitingProofRequest
import com.selvivan.henner.core.network.response.GetSentDocumentOfRefundWaitingProofResponse
import com.selvivan.henner.core.network.response.HennerNetListResponse
import app.network.error.AppException
import app.network.error.ResponseStateMapper
import app.rx.errorHandler
import app.state.AppStateEvent
import app.state.AppStateManager
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.Observable
import retrofit2.adapter.rxjava2.Result

class RefundRepository(
  private val reimbursementApi: ReimbursementApi,
  private val appStateManager: AppStateManager,
  private val networkResultHandler: ResponseStateMapper,
  private val sessionData: AppSession,
  private val reimbursementInformationProvider: ReimbursementInformationProvider,
  private val proofAttachmentManagementService: ProofAttachmentManagementService,
) : ReimbursementInformationProvider by reimbursementInformationProvider {

  /**
   * Clears the cached refund list when the session ends, so the next session cannot see the
   * previous user's refunds.
   */
  init {
    val errorHandler = errorHandler()
    appStateManager.appStateEvents()
      .filter { it === AppStateEvent.ON_SESSION_END }
      .subscribe(
        { invalidateRefundCache() },
        errorHandler,
      )
  }

  /**
   * Requests the reimbursement recapitulative document of the given statement.
   */
  fun getPdf(
    statementId: Int,
  ): Observable<UiState<ReimbursementRecapitulativeDocument>> =
    reimbursementApi
      .getPdf(GenericAuthenticatedRequest(RefundPdfRequest(statementId)))
      .map(networkResultHandler::mapResult)
      .map(networkResultHandler::mapState)
      .startWith(LoadingState())

  /**
   * Store caches the fetched value for the key, so repeated calls return the same list without a
   * network call until the store is cleared.
   */
  fun getRefundList(): Observable<UiState<List<Refund>>> =
    refundListStore
      .getWithResult(0)
      .map { it.value() }
      .map { networkResultHandler.mapListResult(it) }
      .map { networkResultHandler.mapListState(it) }
      .toObservable()
      .startWith(LoadingState())

  val refundListWaitingProof: Observable<UiState<List<Refund>>>
    get() {
      // Clearing before each get makes every read of this property download again instead of
      // reusing the cached value.
      refundListWaitingProofAttachmentStore.clear()
      return refundListWaitingProofAttachmentStore
        .getWithResult(0)
        .map { it.value() }
        .map { networkResultHandler.mapListResult(it) }
        .map { networkResultHandler.mapListState(it) }
        .toObservable()
        .startWith(LoadingState())
    }

  /**
   * The id is sent as a string in an overhaul-style request, unlike the authenticated requests
   * used elsewhere here.
   */
  fun getSentDocumentById(gedId: Int): Observable<UiState<GetSentDocumentOfRefundWaitingProofResponse>> {
    val req = GetSentDocumentOfRefundWaitingProofRequest().apply {
      identifiant = gedId.toString()
    }
    return reimbursementApi
      .getSentDocumentById(GenericOverhaulRequest(req))
      .map { networkResultHandler.mapResult(it) }
      .map { networkResultHandler.mapState(it) }
      .startWith(LoadingState())
  }

  /**
   * Invalidates the cache, so that the refund list is downloaded from the server on the next request.
   */
  fun invalidateRefundCache() {
    Log.i("acme.refund", "invalidating RefundList cache")
    // Only the main refund list is cleared; the waiting-proof store needs no clearing here because
    // it is cleared on every read anyway.
    refundListStore.clear()
  }

  /**
   * Ask the backend to bind the specified [attachmentList] to the refund
   *
   * @return observable emitting [RefundActLineAttachmentResponse].
   */
  fun setAttachmentsForRefund(
    refundCountId: Int,
    refundActLineId: Int,
    actCode: String,
    attachmentList: List<Attachment>,
  ): Observable<UiState<RefundActLineAttachmentResponse>> {
    val request =
      RefundActLineAttachmentRequest(
        listOf(
          RefundActLine(
            refundCountId,
            refundActLineId,
            actCode,
            attachmentList,
          ),
        ),
      )
    // Only mapResult is applied; on success the response body is replaced by an empty
    // RefundActLineAttachmentResponse that keeps just the messages text, while error and loading
    // states are rebuilt with their new type.
    return reimbursementApi
      .setAttachmentsForRefund(GenericAuthenticatedRequest(request))
      .map(networkResultHandler::mapResult)
      .map {
        when (it) {
          is SuccessState -> SuccessState(
            RefundActLineAttachmentResponse(),
            it.data.messagesText,
          )
          is ErrorState -> ErrorState(it.error)
          is LoadingState -> LoadingState()
        }
      }
      .startWith(LoadingState())
  }

  /**
   * Both stores fetch regardless of the key, so the key 0 only selects the single cache slot.
   */
  private val refundListStore =
    StoreBuilder
      .key<Int, Result<HennerNetListResponse<Refund>>>()
      .fetcher { reimbursementApi.getRefundList(GenericAuthenticatedRequest(RefundMissingDocumentRequest())) }
      .open()

  private val refundListWaitingProofAttachmentStore =
    StoreBuilder
      .key<Int, Result<HennerNetListResponse<Refund>>>()
      .fetcher {
        // Fetched from the proof attachment service with an empty (null) authenticated request
        // body.
        proofAttachmentManagementService.getRefundListWaitingProofAttachment(
          GenericAuthenticatedRequest(null),
        )
      }
      .open()

  fun setDispatchedCares(dispatchedCareList: List<DispatchedCares>) {
    // Clearing and refilling keeps the same session collection, so anything already holding it
    // sees the new content.
    sessionData.dispatchedCares.clear()
    sessionData.dispatchedCares.addAll(dispatchedCareList)
  }

  /**
   * A property getter that starts a new request on every read; nothing is cached.
   */
  val dispatchedCareList: Observable<UiState<List<DispatchedCares>>>
    get() =
      reimbursementApi
        .getDispatchedCareList(
          GenericAuthenticatedRequest(null),
        )
        .map { networkResultHandler.mapListResult(it) }
        .map { networkResultHandler.mapListState(it) }
        .startWith(LoadingState())

  fun setRefunds(refundList: List<Refund>) {
    sessionData.initRefunds(refundList)
  }

  fun setRefundsWaitingProof(refundList: List<Refund>) {
    // Replaces the session's pending list, unlike setRefunds, which hands the list to
    // AppSession.initRefunds.
    sessionData.pendingRefunds = refundList
  }

  /**
   * Built on the cached refund list, so it emits LoadingState first and needs no extra request
   * once the list is cached. A refund matches only when both ids match; if none does, an
   * ErrorState with AppException is emitted instead of an empty success.
   */
  fun getRefund(refundCountId: Int, refundActLineId: Int): Observable<UiState<Refund>> =
    getRefundList()
      .map {
        when (it) {
          is LoadingState -> LoadingState()
          is ErrorState -> ErrorState(it.error)
          is SuccessState -> {
            val refund = it.data.find { refund ->
              refund.refundCountId == refundCountId && refund.refundActLineId == refundActLineId
            }
            if (refund != null) {
              SuccessState(refund)
            } else {
              ErrorState(AppException("Refund not found: $refundCountId $refundActLineId"))
            }
          }
        }
      }

  /**
   * Where supporting documents are posted: the reimbursement information of the session.
   */
  fun getMailingAddress(): String = getReimbursementInfo()

  /**
   * Read from the session on each access, so it follows changes to the selected beneficiary.
   */
  val currentBeneficiary: Beneficiary
    get() = sessionData.selectedBeneficiary

  companion object
}
