/*
 * Retrofit declarations for two POST endpoints under the remboursements path. Each takes a backend
 * root prefix per call, declared encoded so its slashes are kept in the URL, and both return a
 * GelesDegelesResponse wrapped in HennerNetResponse.
 */
package com.selvivan.henner.core.network;

import com.selvivan.henner.core.network.request.GelesDegelesRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.response.GelesDegelesResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface GeleDegelesApi {

  @POST("{apiPath}/remboursements/recuperer-decomptes-geles")
  Call<HennerNetResponse<GelesDegelesResponse>> getGeleDegeles(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<GelesDegelesRequest> request);

  @POST("{apiPath}/remboursements/modifier-decompte-gele")
  Call<HennerNetResponse<GelesDegelesResponse>> modifierDecompteDegele(
          @Path(value = "apiPath", encoded = true) String backendRootUrl,
          @Body RequestBody body);

}
