/*
 * Converts the contract's authorization object to and from Authorizations. parse requires an
 * object and passes each key to parseField. The active flag and the insurer also accept French
 * keys, every other flag only its exact English key, and unknown keys are skipped. serialize
 * writes all twenty-one flags every time, false ones included, writes the insurer only when it is
 * not null, and always uses the English names.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Authorizations$$JsonObjectMapper extends JsonMapper<Authorizations> {

  /**
   * The instance is built first so that fields can be set as keys arrive; it is discarded if the
   * value turns out not to be an object.
   */
  @Override
  public Authorizations parse(JsonParser jsonParser) throws IOException {
    Authorizations instance = new Authorizations();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null rather than an Authorizations with every flag false, so
      // callers can tell the two cases apart.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array left unread, so a nested value under an unknown key does
      // not end the loop early.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Authorizations instance, String fieldName, JsonParser jsonParser) throws IOException {
    // If both "enabled" and "actif" are present, the one read last decides.
    if ("enabled".equals(fieldName) || "actif".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the text "true", and
      // false for anything else. So {"actif":1} sets true, while a JSON null or a missing key
      // leaves false.
      instance.setEnabled(jsonParser.getValueAsBoolean());
    }
    else if ("insurer".equals(fieldName) || "assureur".equals(fieldName)) {
      // A JSON null or a nested object gives null, and a number is kept as its text, so 7 becomes
      // "7".
      instance.setInsurer(jsonParser.getValueAsString(null));
    }
    else if ("obradexAuthorized".equals(fieldName)) {
      instance.setObradexAuthorized(jsonParser.getValueAsBoolean());
    }
    else if ("embargoCheckEnabled".equals(fieldName)) {
      // Only this exact key is read; any other spelling is skipped and the check stays false.
      instance.setEmbargoCheckEnabled(jsonParser.getValueAsBoolean());
    }
    else if ("highRiskCheckEnabled".equals(fieldName)) {
      instance.setHighRiskCheckEnabled(jsonParser.getValueAsBoolean());
    }
    else if ("appointmentAuthorization".equals(fieldName)) {
      instance.setAppointmentAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("beneficiaryAuthorization".equals(fieldName)) {
      instance.setBeneficiaryAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("careAuthorization".equals(fieldName)) {
      instance.setCareAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("directPaymentAuthorization".equals(fieldName)) {
      instance.setDirectPaymentAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("documentAuthorization".equals(fieldName)) {
      instance.setDocumentAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("hospitalAuthorization".equals(fieldName)) {
      instance.setHospitalAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("messagingAuthorization".equals(fieldName)) {
      instance.setMessagingAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("networkAuthorization".equals(fieldName)) {
      instance.setNetworkAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("paperlessAuthorization".equals(fieldName)) {
      instance.setPaperlessAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("prescriptionAuthorization".equals(fieldName)) {
      instance.setPrescriptionAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("refundAuthorization".equals(fieldName)) {
      instance.setRefundAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("reimbursementAuthorization".equals(fieldName)) {
      instance.setReimbursementAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("secondOpinionAuthorization".equals(fieldName)) {
      instance.setSecondOpinionAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("specialAuthorization".equals(fieldName)) {
      instance.setSpecialAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("teleconsultAuthorization".equals(fieldName)) {
      instance.setTeleconsultAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("travelAuthorization".equals(fieldName)) {
      instance.setTravelAuthorization(jsonParser.getValueAsBoolean());
    }
    else if ("contractTerminationEnabled".equals(fieldName)) {
      instance.setContractTerminationEnabled(jsonParser.getValueAsBoolean());
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, for a caller that has already opened
   * the enclosing object.
   */
  @Override
  public void serialize(Authorizations object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans cannot be null, so each one is written unconditionally. {"actif":1,"assureur":"A"}
    // comes back as "enabled":true,"insurer":"A" followed by twenty false flags.
    jsonGenerator.writeFieldName("enabled");
    jsonGenerator.writeBoolean(object.isEnabled());
    // The insurer is the only field that can be absent from the output.
    if (object.getInsurer() != null) {
      jsonGenerator.writeFieldName("insurer");
      jsonGenerator.writeString(object.getInsurer());
    }
    jsonGenerator.writeFieldName("obradexAuthorized");
    jsonGenerator.writeBoolean(object.isObradexAuthorized());
    jsonGenerator.writeFieldName("embargoCheckEnabled");
    jsonGenerator.writeBoolean(object.isEmbargoCheckEnabled());
    jsonGenerator.writeFieldName("highRiskCheckEnabled");
    jsonGenerator.writeBoolean(object.isHighRiskCheckEnabled());
    jsonGenerator.writeFieldName("appointmentAuthorization");
    jsonGenerator.writeBoolean(object.isAppointmentAuthorization());
    jsonGenerator.writeFieldName("beneficiaryAuthorization");
    jsonGenerator.writeBoolean(object.isBeneficiaryAuthorization());
    jsonGenerator.writeFieldName("careAuthorization");
    jsonGenerator.writeBoolean(object.isCareAuthorization());
    jsonGenerator.writeFieldName("directPaymentAuthorization");
    jsonGenerator.writeBoolean(object.isDirectPaymentAuthorization());
    jsonGenerator.writeFieldName("documentAuthorization");
    jsonGenerator.writeBoolean(object.isDocumentAuthorization());
    jsonGenerator.writeFieldName("hospitalAuthorization");
    jsonGenerator.writeBoolean(object.isHospitalAuthorization());
    jsonGenerator.writeFieldName("messagingAuthorization");
    jsonGenerator.writeBoolean(object.isMessagingAuthorization());
    jsonGenerator.writeFieldName("networkAuthorization");
    jsonGenerator.writeBoolean(object.isNetworkAuthorization());
    jsonGenerator.writeFieldName("paperlessAuthorization");
    jsonGenerator.writeBoolean(object.isPaperlessAuthorization());
    jsonGenerator.writeFieldName("prescriptionAuthorization");
    jsonGenerator.writeBoolean(object.isPrescriptionAuthorization());
    jsonGenerator.writeFieldName("refundAuthorization");
    jsonGenerator.writeBoolean(object.isRefundAuthorization());
    jsonGenerator.writeFieldName("reimbursementAuthorization");
    jsonGenerator.writeBoolean(object.isReimbursementAuthorization());
    jsonGenerator.writeFieldName("secondOpinionAuthorization");
    jsonGenerator.writeBoolean(object.isSecondOpinionAuthorization());
    jsonGenerator.writeFieldName("specialAuthorization");
    jsonGenerator.writeBoolean(object.isSpecialAuthorization());
    jsonGenerator.writeFieldName("teleconsultAuthorization");
    jsonGenerator.writeBoolean(object.isTeleconsultAuthorization());
    jsonGenerator.writeFieldName("travelAuthorization");
    jsonGenerator.writeBoolean(object.isTravelAuthorization());
    jsonGenerator.writeFieldName("contractTerminationEnabled");
    jsonGenerator.writeBoolean(object.isContractTerminationEnabled());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
