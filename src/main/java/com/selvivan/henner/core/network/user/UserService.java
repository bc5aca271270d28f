/*
 * Declares the Retrofit POST calls of the user account, each answer wrapped in HennerNetResponse
 * and sent only when the returned Call is executed or enqueued. Log-in and the two wmPath routes
 * take a GenericRequest. Password check, password change and log-out take a
 * GenericAuthenticatedRequest.
 */
package com.selvivan.henner.core.network.user;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Log-in, temporary passwords, password change and log-out. wmPath is one path segment that
 * names the step-1 or step-2 route of a first connection or of a reset.
 */
public interface UserService {

  /**
   * backendRootUrl is inserted unescaped because of encoded = true, so it may hold several path
   * segments.
   */
  @POST("{apiPath}/utilisateur/authentifier")
  Call<HennerNetResponse<AuthenticateResponse>> authenticate(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<AuthenticateRequest> request);

  /**
   * Unlike apiPath, wmPath is escaped, so a slash in it does not open a new segment.
   */
  @POST("{apiPath}/utilisateur/{wmPath}")
  Call<HennerNetResponse<AskTemporaryPasswordResponse>> askTemporaryPassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Path(value = "wmPath") String wmPath,
      @Body GenericRequest<AskTemporaryPasswordRequest> request);

  /**
   * Shares its URL template with askTemporaryPassword; only the wmPath value, the request body and
   * the String answer differ.
   */
  @POST("{apiPath}/utilisateur/{wmPath}")
  Call<HennerNetResponse<String>> transmissionChoice(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Path(value = "wmPath") String wmPath,
      @Body GenericRequest<TransmissionChoiceRequest> request);

  /**
   * Takes an authenticated body, unlike the first three calls, and answers with a plain String.
   */
  @POST("{apiPath}/utilisateur/verifier-validite-mot-de-passe")
  Call<HennerNetResponse<String>> verifyPassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<VerifyPasswordRequest> request);

  @POST("{apiPath}/utilisateur/modifier-mot-de-passe")
  Call<HennerNetResponse<String>> changePassword(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<ChangePasswordRequest> request);

  /**
   * Log-out also needs an authenticated body, here with a String payload.
   */
  @POST("{apiPath}/utilisateur/deconnecter")
  Call<HennerNetResponse<String>> disconnect(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);
}
