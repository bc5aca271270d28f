/*
 * Retrofit declarations for the affilie member endpoints, each a POST with the request object as
 * body. Most take the backend root as an encoded apiPath prefix and return a Call that the caller
 * executes or enqueues. getMemberInformation instead uses a path relative to the Retrofit base URL
 * and returns an RxJava Observable of Result.
 */
package com.selvivan.henner.core.network;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberApi {

  @POST("{apiPath}/affilie/enregistrer-coordonnees")
  Call<HennerNetResponse<String>> updateBeneficiaryDetails(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> request);

  /**
   * The member identifier travels as the payload of the authenticated request body rather than in
   * the URL.
   */
  @POST("{apiPath}/affilie/recuperer-modes-transmission-decomptes")
  Call<HennerNetListResponse<GenericKeyValueItem>> getModesTransmissionDecomptes(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> memberId);

  @POST("{apiPath}/affilie/modifier-mode-transmission-decomptes")
  Call<HennerNetResponse<String>> updateModeTransmissionDecomptes(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<DecompteTransmissionMode> request);

  /**
   * With no apiPath parameter, the path resolves against the base URL configured on the Retrofit
   * instance. Wrapping in Result means network failures and non-2xx responses arrive as items
   * instead of ending the stream with an error.
   */
  @POST("affilie/recuperer-informations")
  Observable<Result<HennerNetResponse<MemberInformationsResponse>>> getMemberInformation(
      @Body GenericAuthenticatedRequest<String> memberId);

  @POST("{apiPath}/affilie/editer-certificat-affiliation")
  Call<HennerNetResponse<Document>> getAffiliateCertificate(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<AffiliateCertificateRequest> request);

  @POST("{apiPath}/affilie/recuperer-coordonnees")
  Call<HennerNetResponse<BeneficiaryDetailsResponse>> getBeneficiaryDetails(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> memberId);
}
