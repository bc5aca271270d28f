/*
 * Retrofit interface: each method builds a POST to a path beginning with backendRootUrl and
 * serializes the request object as the body. The returned Call runs only when the caller executes
 * or enqueues it.
 */
package com.selvivan.henner.core.network.appWSAvailability;

import com.selvivan.henner.core.network.request.CheckAppWSAvailabilityRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Public routes (no session) telling whether the services are open to this app version.
 * backendRootUrl is the public api path.
 */
public interface AppWSAvailabilityService {

  /**
   * encoded = true inserts backendRootUrl as is, so a value like "api/v2" keeps its slash instead
   * of becoming "api%2Fv2".
   */
  @POST("{apiPath}/public/verifier-disponibilite-application")
  Call<HennerNetResponse<AppWSAvailabilityResponse>> checkWSAvailability(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<CheckAppWSAvailabilityRequest> request);

  /**
   * Shares the request and response types with the availability check and differs only in the
   * route.
   */
  @POST("{apiPath}/public/verifier-compatibilite-application")
  Call<HennerNetResponse<AppWSAvailabilityResponse>> checkAppVersionToUpdate(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<CheckAppWSAvailabilityRequest> request);
}
