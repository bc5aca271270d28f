/*
 * Declares two Retrofit POST endpoints for proof attachments: one fetches a refund list through
 * RxJava, and the other sends a GenericAuthenticatedRequest wrapping a SendDorneDexRequest under a
 * path prefix the caller supplies.
 */
package com.selvivan.henner.core.network.proof;

import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.SendDorneDexRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProofAttachmentManagementService {

    /**
     * The relative path resolves against the Retrofit base URL. Result wraps either the response
     * or the failure, so network errors arrive as a value instead of through onError.
     */
    @POST("gestion-piece-justificatif/recuperer-lignes-actes-en-attente-de-pieces-justificatives")
    Single<Result<HennerNetListResponse<Refund>>> getRefundListWaitingProofAttachment(@Body GenericAuthenticatedRequest<String> request);

    /**
     * With encoded = true, securePath is inserted unescaped, so "a/b" yields
     * a/b/gestion-piece-justificatif/.... The returned Call runs only once the caller executes or
     * enqueues it.
     */
    @POST("{apiPath}/gestion-piece-justificatif/envoyer-certificats-scolarite")
    Call<HennerNetResponse<String>> sendDorneDex(@Path(value = "apiPath", encoded = true) String securePath,
                                                   @Body GenericAuthenticatedRequest<SendDorneDexRequest> requestGenericAuthenticatedRequest);
}
