package com.selvivan.henner.core.network.cookie;

import com.selvivan.henner.core.network.response.HennerNetResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Records the member's cookie consent on the server; the caller builds the whole body.
 */
public interface CookieManagementService {

  @POST("{apiPath}/public/enregistrer-consentement-cookies")
  Call<HennerNetResponse<String>> saveCookiesConsent(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body RequestBody body);
}
