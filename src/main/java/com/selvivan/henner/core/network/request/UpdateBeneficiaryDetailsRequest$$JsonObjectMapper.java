/*
 * Converts an UpdateBeneficiaryDetailsRequest to and from JSON. It carries two Beneficiary
 * objects, under "ayantDroitInitial" and "ayantDroit", both handled by one shared Beneficiary
 * mapper, plus the booleans "notification" and "demandeConfirmation". parse feeds each key to
 * parseField and skips the keys it does not know, and serialize writes the four keys in that
 * order.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.io.IOException;

public final class UpdateBeneficiaryDetailsRequest$$JsonObjectMapper extends JsonMapper<UpdateBeneficiaryDetailsRequest> {
  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);

  @Override
  public UpdateBeneficiaryDetailsRequest parse(JsonParser jsonParser) throws IOException {
    UpdateBeneficiaryDetailsRequest instance = new UpdateBeneficiaryDetailsRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateBeneficiaryDetailsRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key missing from the input leaves its field at the no-arg constructor's default. A parsed
    // request without "notification" therefore has notify false, unlike the convenience
    // constructors, which set it true.
    if ("ayantDroitInitial".equals(fieldName)) {
      instance.setOriginalBeneficiary(BENEFICIARY_MAPPER.parse(jsonParser));
    }
    else if ("ayantDroit".equals(fieldName)) {
      instance.setBeneficiary(BENEFICIARY_MAPPER.parse(jsonParser));
    }
    else if ("notification".equals(fieldName)) {
      // getValueAsBoolean maps JSON null to false and a non-zero number to true.
      instance.setNotify(jsonParser.getValueAsBoolean());
    }
    else if ("demandeConfirmation".equals(fieldName)) {
      instance.setRequestConfirmation(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(UpdateBeneficiaryDetailsRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Either beneficiary is dropped when null, so a request from the one-argument constructor has
    // no "ayantDroitInitial" key.
    if (object.getOriginalBeneficiary() != null) {
      jsonGenerator.writeFieldName("ayantDroitInitial");
      BENEFICIARY_MAPPER.serialize(object.getOriginalBeneficiary(), jsonGenerator, true);
    }
    if (object.getBeneficiary() != null) {
      jsonGenerator.writeFieldName("ayantDroit");
      BENEFICIARY_MAPPER.serialize(object.getBeneficiary(), jsonGenerator, true);
    }
    // Both flags are always written, so a request built from two beneficiaries ends with
    // "notification":true,"demandeConfirmation":false.
    jsonGenerator.writeFieldName("notification");
    jsonGenerator.writeBoolean(object.isNotify());
    jsonGenerator.writeFieldName("demandeConfirmation");
    jsonGenerator.writeBoolean(object.isRequestConfirmation());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
