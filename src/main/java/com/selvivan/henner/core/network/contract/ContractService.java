/*
 * Retrofit routes under backendRootUrl for contract data: one takes a request envelope that the
 * converter serializes, the other an OkHttp RequestBody that is sent untouched, so its bytes and
 * content type come from the caller.
 */
package com.selvivan.henner.core.network.contract;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.InsuranceCardSendModeResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Contract routes: the contribution bills and the delivery mode of the insurance card.
 */
public interface ContractService {

  /**
   * The trailing slash is kept in the URL, so the call goes to ".../appels-de-cotisation/", not
   * ".../appels-de-cotisation"; the envelope's payload type is String and the result is a list
   * wrapper.
   */
  @POST("{apiPath}/appels-de-cotisation/")
  Call<HennerNetListResponse<Contract>> getContributionRequests(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);

  /**
   * The body is built by the caller, envelope included.
   */
  @POST("{apiPath}/carte-tiers-payant/modifier-mode-envoi")
  Call<HennerNetResponse<InsuranceCardSendModeResponse>> sendInsuranceCardModeSetting(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body RequestBody body);
}
