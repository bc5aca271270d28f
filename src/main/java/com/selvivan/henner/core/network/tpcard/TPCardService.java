/*
 * Declares the Retrofit POST calls that fetch the card document and request a new card. Each
 * returns a Call that sends nothing until it is executed or enqueued.
 */
package com.selvivan.henner.core.network.tpcard;

import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.TPCardRequest;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The third-party-payment (TP) card: its document, and a request for a new card.
 */
public interface TPCardService {

  /**
   * With encoded = true, backendRootUrl is inserted unescaped, so it may span several path
   * segments.
   */
  @POST("{apiPath}/carte-tiers-payant/recuperer-document")
  Call<HennerNetResponse<DocumentPDF>> getTPCard(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<TPCardRequest> request);

  /**
   * The answer carries the processing delay, in days, of the new card request.
   */
  @POST("{apiPath}/carte-tiers-payant/")
  Call<HennerNetResponse<MyDemandsResponse>> askTPCardEdition(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);
}
