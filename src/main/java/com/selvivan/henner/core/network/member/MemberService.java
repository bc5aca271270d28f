/*
 * Retrofit declarations for the affilie member endpoints. Every one is a POST whose URL starts
 * with an apiPath prefix supplied per call and whose body is a GenericAuthenticatedRequest
 * carrying a payload. Each returns a Call, so the caller chooses execute or enqueue; responses
 * come back as HennerNetResponse, or as HennerNetListResponse for the transmission modes. Five
 * endpoints here repeat ones in MemberApi with identical paths.
 */
package com.selvivan.henner.core.network.member;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.TerminationContractRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MemberService {

  /**
   * apiPath is declared encoded, so a multi-segment prefix keeps its slashes instead of being
   * escaped into one segment.
   */
  @POST("{apiPath}/affilie/recuperer-modes-transmission-decomptes")
  Call<HennerNetListResponse<GenericKeyValueItem>> getModesTransmissionDecomptes(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> memberId);

  @POST("{apiPath}/affilie/enregistrer-coordonnees")
  Call<HennerNetResponse<String>> updateBeneficiaryDetails(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> request);

  /**
   * Sends the same UpdateBeneficiaryDetailsRequest type as updateBeneficiaryDetails but to the
   * enregistrer-courriel endpoint, so the caller chooses which endpoint receives the details.
   */
  @POST("{apiPath}/affilie/enregistrer-courriel")
  Call<HennerNetResponse<String>> updateBeneficiaryCourrielDetails(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> request);

  @POST("{apiPath}/affilie/modifier-mode-transmission-decomptes")
  Call<HennerNetResponse<String>> updateModeTransmissionDecomptes(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<DecompteTransmissionMode> request);

  /**
   * Unlike getMemberInformation in MemberApi, this variant takes the apiPath prefix and returns a
   * plain Call rather than an Observable.
   */
  @POST("{apiPath}/affilie/recuperer-informations")
  Call<HennerNetResponse<MemberInformationsResponse>> getMemberInformations(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);

  @POST("{apiPath}/affilie/editer-certificat-affiliation")
  Call<HennerNetResponse<Document>> getAffiliateCertificate(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<AffiliateCertificateRequest> request);

  /**
   * Returns HennerNetResponse<String> like the other write operations here, not a structured
   * payload.
   */
  @POST("{apiPath}/affilie/resilier-contrat")
  Call<HennerNetResponse<String>> sendTerminationContract(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<TerminationContractRequest> request);

  @POST("{apiPath}/affilie/ajouter-beneficiaire")
  Call<HennerNetResponse<String>> addNewBeneficiary(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<AddNewBeneficiaryRequest> request);

  /**
   * Only this, getMemberInformations, getAffiliateCertificate and getBeneficiaryDetails return a
   * typed response body; the rest return a String payload or a list.
   */
  @POST("{apiPath}/affilie/recuperer-liste-champs-coordonnees-bancaires")
  Call<HennerNetResponse<BankDetailFieldListResponse>> getBankDetailFieldList(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<AskBankDetailFieldListRequest> request);

  @POST("{apiPath}/affilie/recuperer-coordonnees")
  Call<HennerNetResponse<BeneficiaryDetailsResponse>> getBeneficiaryDetails(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<String> request);
}
