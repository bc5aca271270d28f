/*
 * Retrofit declarations for the utilisateur account endpoints: authentication, temporary password,
 * disconnection, transmission choice, and password verification or change. authenticate alone uses
 * a path relative to the base URL and returns an Observable of Result. It, askTemporaryPassword
 * and transmissionChoice send a plain GenericRequest, while the rest send a
 * GenericAuthenticatedRequest and take an encoded apiPath prefix.
 */
package com.selvivan.henner.core.network;

import com.selvivan.henner.core.network.request.AskTemporaryPasswordRequest;
import com.selvivan.henner.core.network.request.AuthenticateRequest;
import com.selvivan.henner.core.network.request.ChangePasswordRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.request.TransmissionChoiceRequest;
import com.selvivan.henner.core.network.request.VerifyPasswordRequest;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserApi {

  @POST("utilisateur/authentifier")
  Observable<Result<HennerNetResponse<AuthenticateResponse>>> authenticate(
      @Body GenericRequest<AuthenticateRequest> request);

  /**
   * The final path segment comes from wmPath, which is not declared encoded, so Retrofit
   * percent-encodes it and a value containing a slash stays a single segment; the caller picks the
   * endpoint name.
   */
  @POST("{apiPath}/utilisateur/{wmPath}")
  Call<HennerNetResponse<AskTemporaryPasswordResponse>> askTemporaryPassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Path(value = "wmPath") String wmPath,
      @Body GenericRequest<AskTemporaryPasswordRequest> request);

  @POST("{apiPath}/utilisateur/deconnecter")
  Call<HennerNetResponse<String>> disconnect(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);

  /**
   * Shares its URL template with askTemporaryPassword; only the wmPath value and the body and
   * response types tell the two calls apart.
   */
  @POST("{apiPath}/utilisateur/{wmPath}")
  Call<HennerNetResponse<String>> transmissionChoice(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Path(value = "wmPath") String wmPath,
      @Body GenericRequest<TransmissionChoiceRequest> request);

  @POST("{apiPath}/utilisateur/verifier-validite-mot-de-passe")
  Call<HennerNetResponse<String>> verifyPassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<VerifyPasswordRequest> request);

  @POST("{apiPath}/utilisateur/modifier-mot-de-passe")
  Call<HennerNetResponse<String>> changePassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<ChangePasswordRequest> request);
}
