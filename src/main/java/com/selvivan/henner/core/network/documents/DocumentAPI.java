/*
 * Retrofit declarations for the documents endpoints in two styles. Methods taking an encoded
 * apiPath prefix return a Call; the others use paths relative to the base URL and return an RxJava
 * Single of Result. getDocument exists in both styles as overloads with different parameter
 * counts.
 */
package com.selvivan.henner.core.network.documents;

import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.forms.PriorAgreementForms;
import com.selvivan.henner.core.network.request.DocumentRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.PECRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DocumentAPI {

  @POST("{apiPath}/documents/get-document")
  Call<HennerNetResponse<Document>> getDocument(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<DocumentRequest> documentRequest);

  @POST("{apiPath}/documents/recuperer-formulaires-demandes-ententes-prealables")
  Call<HennerNetResponse<PriorAgreementForms>> getPriorAgreements(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<DocumentRequest> documentRequest);

  /**
   * Targets the same endpoint as the Call-based getDocument; Result delivers HTTP and network
   * failures as a success value instead of an error signal.
   */
  @POST("documents/get-document")
  Single<Result<HennerNetResponse<Document>>> getDocument(
      @Body GenericAuthenticatedRequest<DocumentRequest> documentRequest);

  @POST("documents/recuperer-formulaire-prise-en-charge-hospitaliere")
  Single<Result<HennerNetResponse<Document>>> getPECForm(
      @Body GenericAuthenticatedRequest<String> memberId);

  @POST("documents/enregistrer-demande-prise-en-charge-hospitaliere")
  Single<Result<HennerNetResponse<String>>> sendPEC(
      @Body GenericAuthenticatedRequest<PECRequest> pecRequest);
}
