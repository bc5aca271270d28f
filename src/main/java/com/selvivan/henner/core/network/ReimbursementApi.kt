/*
 * Declares the Retrofit calls for reimbursements: a list of Refund lines, a list of
 * DispatchedCares, one supporting document, attachments for lines that are waiting on proof, and a
 * statement PDF. Four calls post a GenericAuthenticatedRequest, but getSentDocumentById posts a
 * GenericOverhaulRequest, so its body is written by a different wrapper mapper. Only getRefundList
 * returns a Single; the others are Observables, and every call wraps its envelope in Result.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.refund.DispatchedCares
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.models.refund.RefundMissingDocumentRequest
import com.selvivan.henner.core.models.refund.request.RefundActLineAttachmentRequest
import com.selvivan.henner.core.models.refund.request.RefundPdfRequest
import com.selvivan.henner.core.models.refund.response.RefundActLineAttachmentResponse
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetSentDocumentOfRefundWaitingProofRequest
import com.selvivan.henner.core.network.response.GetSentDocumentOfRefundWaitingProofResponse
import com.selvivan.henner.core.network.response.HennerNetListResponse
import com.selvivan.henner.core.network.response.HennerNetResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * /remboursements API
 */
interface ReimbursementApi {

    // When you want to get a list of refunds
    @POST("remboursements/recuperer-lignes-actes")
    fun getRefundList(@Body authReq: GenericAuthenticatedRequest<RefundMissingDocumentRequest>): Single<Result<HennerNetListResponse<Refund>>>

    /**
     * The body carries only a String payload inside the authenticated wrapper, as
     * ConversationApi.getConversations does.
     */
    @POST("remboursements/recuperer-repartitions-soins")
    fun getDispatchedCareList(@Body authReq: GenericAuthenticatedRequest<String>): Observable<Result<HennerNetListResponse<DispatchedCares>>>

    /**
     * This is the only call here whose body uses the overhaul wrapper, and it answers with a
     * single object rather than a list.
     */
    @POST("remboursements/recuperer-piece-justificative")
    fun getSentDocumentById(@Body authReq: GenericOverhaulRequest<GetSentDocumentOfRefundWaitingProofRequest>): Observable<Result<HennerNetResponse<GetSentDocumentOfRefundWaitingProofResponse>>>

    /**
     * Posts attachment data for refund lines that are waiting on proof and gets back a single-item
     * envelope.
     */
    @POST("remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives")
    fun setAttachmentsForRefund(@Body authReq: GenericAuthenticatedRequest<RefundActLineAttachmentRequest>): Observable<Result<HennerNetResponse<RefundActLineAttachmentResponse>>>

    /**
     * The statement PDF reuses the obradex ReimbursementRecapitulativeDocument type as its
     * payload.
     */
    @POST("remboursements/recuperer-pdf-releve")
    fun getPdf(@Body authReq: GenericAuthenticatedRequest<RefundPdfRequest>): Observable<Result<HennerNetResponse<ReimbursementRecapitulativeDocument>>>

}
