/*
 * Retrofit routes for consumption data, each posting an authenticated envelope under
 * backendRootUrl and returning its own wrapped model. Counters and the single guarantee document
 * come back in single-value wrappers, the document listing in a list wrapper.
 */
package com.selvivan.henner.core.network.packageconsumption;

import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF;
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest;
import com.selvivan.henner.core.network.request.DocumentListerRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Consumption counters of a beneficiary and the documents of the guarantees.
 */
public interface ConsumptionService {

  @POST("{apiPath}/remboursements/compteurs-consommations")
  Call<HennerNetResponse<PackageConsumptionResponse>> getConsumptionCounter(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<GetConsumptionCounterRequest> request);

  /**
   * The payload is ConsumptionGuaranteeDocumentRequest, which carries only the int
   * identifiantDocument; an index that was never set is 0, since the field is a primitive int.
   */
  @POST("{apiPath}/documents/get-document")
  Call<HennerNetResponse<GuaranteeDocumentPDF>> getGuaranteeDocument(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<ConsumptionGuaranteeDocumentRequest> request);

  /**
   * Lists documents with a DocumentListerRequest payload; the result is a list of Documents, not
   * the PDF model returned by getGuaranteeDocument.
   */
  @POST("{apiPath}/documents/lister")
  Call<HennerNetListResponse<Documents>> getDocumentLister(
      @Path(value = "apiPath", encoded = true) String backendRootUrl,
      @Body GenericAuthenticatedRequest<DocumentListerRequest> request);
}
