/*
 * Retrofit routes under backendRootUrl/referentiel that load reference data. Each posts a
 * GenericRequest with a String payload. Results come either as one model in a single-value wrapper
 * or as a list in a list wrapper, according to the declared return type.
 */
package com.selvivan.henner.core.network.referenceTable;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Reference tables; none needs a session, so they take the plain envelope with no payload.
 */
public interface ReferenceTableService {

  /**
   * Fetches every table at once as one ReferenceTable, while the routes below each fetch a single
   * table.
   */
  @POST("{apiPath}/referentiel/recuperer-tout")
  Call<HennerNetResponse<ReferenceTable>> getFullReferenceTable(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<String> request);

  @POST("{apiPath}/referentiel/recuperer-pays")
  Call<HennerNetListResponse<Country>> getCountryReferenceTable(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<String> request);

  /**
   * Returns a list of Country elements, the same element type as getCountryReferenceTable,
   * although the route is for cities by country.
   */
  @POST("{apiPath}/referentiel/recuperer-villes-par-pays")
  Call<HennerNetListResponse<Country>> getCityByCountryReferenceTable(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<String> request);

  /**
   * Returns one speciality and partner-type model in a single-value wrapper rather than a list.
   */
  @POST("{apiPath}/referentiel/recuperer-specialites-types-partenaires-reseau-resmed")
  Call<HennerNetResponse<ResMedNetworkPartnerTypeSpeciality>> loadResMedNetworkPartnerTypeSpeciality(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<String> request);

  /**
   * Returns generic key/value items for the languages of membership certificates, in a list
   * wrapper.
   */
  @POST("{apiPath}/referentiel/recuperer-langues-certificats-affiliation")
  Call<HennerNetListResponse<GenericKeyValueItem>> getMembershipCertificateLanguages(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericRequest<String> request);
}
