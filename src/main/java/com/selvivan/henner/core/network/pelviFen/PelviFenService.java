/*
 * Retrofit routes under backendRootUrl/reseaux-soins for the care network. Three search routes
 * share one request payload and one list result and differ only in the path. Four more routes each
 * take and return their own types.
 */
package com.selvivan.henner.core.network.pelviFen;

import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.UrlTeleconsultationRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericContextOverhaulRequest;
import com.selvivan.henner.core.network.request.HospiwayUrlRequest;
import com.selvivan.henner.core.network.request.KalixiaRequest;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.request.SanteClairRequest;
import com.selvivan.henner.core.network.response.GetURLTeladocResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.HospiwayUrlResponse;
import com.selvivan.henner.core.network.response.KalixiaResponse;
import com.selvivan.henner.core.network.response.SanteClairResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Care network: partner searches around a point, and the addresses of the partner services.
 */
public interface PelviFenService {

  /**
   * The three searches take the same PelviFenRequest, so one built request can be sent to any of
   * them, and each returns a list wrapper of PelviFen.
   */
  @POST("{apiPath}/reseaux-soins/rechercher-partenaires-itelis")
  Call<HennerNetListResponse<PelviFen>> getItelisCare(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<PelviFenRequest> request);

  @POST("{apiPath}/reseaux-soins/rechercher-partenaires-carte-blanche")
  Call<HennerNetListResponse<PelviFen>> getPartnerCare(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<PelviFenRequest> request);

  /**
   * Unlike the two partner searches, this path names providers outside the network; the request
   * and result types stay the same.
   */
  @POST("{apiPath}/reseaux-soins/rechercher-prestataires-hors-reseau")
  Call<HennerNetListResponse<PelviFen>> getProviderCare(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<PelviFenRequest> request);

  /**
   * The URL routes return single-value wrappers, each with a response type of its own, so their
   * results cannot be read through one shared type.
   */
  @POST("{apiPath}/reseaux-soins/recuperer-url-hospiway")
  Call<HennerNetResponse<HospiwayUrlResponse>> getHospiwayURL(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<HospiwayUrlRequest> request);

  @POST("{apiPath}/reseaux-soins/recuperer-url-kalixia")
  Call<HennerNetResponse<KalixiaResponse>> getKalixiaURL(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<KalixiaRequest> request);

  @POST("{apiPath}/reseaux-soins/recuperer-url-santeclair")
  Call<HennerNetResponse<SanteClairResponse>> getSanteClairURL(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<SanteClairRequest> request);

  /**
   * The only route whose body envelope is GenericContextOverhaulRequest rather than
   * GenericAuthenticatedRequest, paired with its own UrlTeleconsultationRequest payload.
   */
  @POST("{apiPath}/reseaux-soins/recuperer-url-teleconsultation")
  Call<HennerNetResponse<GetURLTeladocResponse>> getUrlTeleconsultation(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericContextOverhaulRequest<UrlTeleconsultationRequest> request);
}
