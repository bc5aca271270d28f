/*
 * Groups the Retrofit calls for the refund-request flow: start it, list requests, save one, fetch
 * one, delete one, get its summary document and update the affiliate. Every call posts a
 * GenericAuthenticatedRequest body. Every reply is a HennerNetResponse wrapped in Result, so HTTP
 * and network failures reach subscribers as emitted values rather than stream errors.
 */
package com.selvivan.henner.core.network

import com.selvivan.henner.core.models.obradex.ObradexRequest
import com.selvivan.henner.core.models.obradex.ObradexStatusRequest
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.obradex.ReimbursementRecapitulativeDocument
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.request.ObradexAffiliateUpdateRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import com.selvivan.henner.core.models.obradex.response.ObradexInitializationResponse
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest
import com.selvivan.henner.core.network.response.HennerNetResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * /demandes-remboursement API
 */
interface ObradexApi {

    /**
     * Starts the flow. The fetch, delete and summary-document calls below send this same
     * ObradexRequest body type.
     */
    @POST("demandes-remboursement/initialiser-parcours")
    fun initializeObradex(
        @Body authReq: GenericAuthenticatedRequest<ObradexRequest>
    ): Observable<Result<HennerNetResponse<ObradexInitializationResponse>>>

    /**
     * Unlike the other calls here, this returns Single rather than Observable, so callers consume it through
     * a different type.
     */
    @POST("demandes-remboursement/obtenir-liste-demandes-remboursement")
    fun getRefundRequestList(
        @Body authReq: GenericAuthenticatedRequest<ObradexStatusRequest>
    ): Single<Result<HennerNetResponse<Eclaimings>>>

    /**
     * The body is CreateObradexRequest, not ObradexRequest, and the reply carries
     * CreateObradexResponse.
     */
    @POST("demandes-remboursement/enregistrer-demande-remboursement")
    fun setNewObradex(
        @Body authReq: GenericAuthenticatedRequest<CreateObradexRequest>
    ): Observable<Result<HennerNetResponse<CreateObradexResponse>>>

    /**
     * Returns one RefundDemand rather than a list.
     */
    @POST("demandes-remboursement/recuperer-demande-remboursement")
    fun getObradex(
        @Body authReq: GenericAuthenticatedRequest<ObradexRequest>
    ): Observable<Result<HennerNetResponse<RefundDemand>>>

    /**
     * The reply payload is only a String, so success has to be read from the envelope and from the
     * Result rather than from a typed object.
     */
    @POST("demandes-remboursement/supprimer-demande-remboursement")
    fun deleteObradex(
        @Body authReq: GenericAuthenticatedRequest<ObradexRequest>
    ): Observable<Result<HennerNetResponse<String>>>

    /**
     * The payload type is the same ReimbursementRecapitulativeDocument that
     * ReimbursementApi.getPdf uses, so changing that model affects both endpoints.
     */
    @POST("demandes-remboursement/recuperer-document-recapitulatif")
    fun getObradexRecapitulativeDocument(
        @Body authReq: GenericAuthenticatedRequest<ObradexRequest>
    ): Observable<Result<HennerNetResponse<ReimbursementRecapitulativeDocument>>>

    /**
     * Sends its own ObradexAffiliateUpdateRequest body and, like deletion, gets back only a String
     * payload.
     */
    @POST("demandes-remboursement/mettre-a-jour-affilie")
    fun updateBeneficiary(
        @Body authReq: GenericAuthenticatedRequest<ObradexAffiliateUpdateRequest>
    ): Observable<Result<HennerNetResponse<String>>>
}
