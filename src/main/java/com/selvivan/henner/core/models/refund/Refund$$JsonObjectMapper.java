/*
 * Converts Refund to and from JSON with Jackson's streaming API. parse advances to the opening
 * brace, then for each key steps onto the value and lets parseField match the key against a chain
 * of string tests, each test setting one Refund field. The nested beneficiary and the
 * requested-document items go to shared LoganSquare mappers, and the three dates go to a
 * StringFromDateConverter. serialize writes every primitive field unconditionally, and writes each
 * string, object or list only when it is non-null. For each alias pair it uses one key that
 * parseField accepts, so the output parses back.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import converters.StringFromDateConverter;

/**
 * Maps Refund with the keys of remboursements/recuperer-lignes-actes. Unknown keys are skipped;
 * "codeActe"/"actCode" and "cancelled"/"canceled" are both read.
 */
public final class Refund$$JsonObjectMapper extends JsonMapper<Refund> {
  /**
   * One shared instance handles the three date fields, both when reading and when writing.
   */
  protected static final StringFromDateConverter STRING_FROM_DATE_CONVERTER = new StringFromDateConverter();

  /**
   * Looked up once; it reads the nested ayantDroit value and writes it back.
   */
  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);

  /**
   * Looked up once; used for each element of the requested-documents array, in both directions.
   */
  private static final JsonMapper<GenericKeyValueItem> GENERIC_KEY_VALUE_ITEM_MAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

  @Override
  public Refund parse(JsonParser jsonParser) throws IOException {
    Refund instance = new Refund();
    // A parser handed over fresh has no current token yet, and one step lands on the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object gives null. skipChildren steps past an array whole, so the caller can
    // keep reading after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, because parseField reads the current token as the
      // value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as one under an unknown
      // key. A scalar is left untouched.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Refund instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt converts numbers and numeric strings and truncates fractions, so 12.9 gives
      // 12. Null, or text that is not a number, gives 0, so a zero id and an unreadable one look
      // the same.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("actLineId".equals(fieldName)) {
      instance.setActLineId(jsonParser.getValueAsInt());
    } else if ("countId".equals(fieldName)) {
      instance.setCountId(jsonParser.getValueAsInt());
    } else if ("statementId".equals(fieldName)) {
      instance.setStatementId(jsonParser.getValueAsInt());
    } else if ("sequence".equals(fieldName)) {
      instance.setSequence(jsonParser.getValueAsInt());
    } else if ("reference".equals(fieldName)) {
      // getValueAsString(null) turns JSON null into null, and gives numbers and booleans as their
      // text, so 7 becomes "7".
      instance.setReference(jsonParser.getValueAsString(null));
    } else if ("beneficiaryId".equals(fieldName)) {
      instance.setBeneficiaryId(jsonParser.getValueAsString(null));
    } else if ("ayantDroit".equals(fieldName)) {
      // Hands the whole nested value to the Beneficiary mapper, which reads it starting from the
      // current token.
      instance.setAyantDroit(BENEFICIARY_MAPPER.parse(jsonParser));
    } else if ("dateDebutSoins".equals(fieldName)) {
      // Each date key goes through the one shared converter, which reads the value at the current
      // token and returns a LocalDate.
      instance.setDateDebutSoins(STRING_FROM_DATE_CONVERTER.parse(jsonParser));
    } else if ("dateReglementEmission".equals(fieldName)) {
      instance.setDateReglementEmission(STRING_FROM_DATE_CONVERTER.parse(jsonParser));
    } else if ("transmittedAt".equals(fieldName)) {
      instance.setTransmittedAt(STRING_FROM_DATE_CONVERTER.parse(jsonParser));
    } else if ("libelleActe".equals(fieldName)) {
      instance.setLibelleActe(jsonParser.getValueAsString(null));
    } else if ("codeActe".equals(fieldName) || "actCode".equals(fieldName)) {
      // Both spellings set the same field. When both are present, the one that comes later in the
      // object wins.
      instance.setActCode(jsonParser.getValueAsString(null));
    } else if ("codeFamilleActes".equals(fieldName)) {
      instance.setCodeFamilleActes(jsonParser.getValueAsString(null));
    } else if ("codeDevise".equals(fieldName)) {
      instance.setCodeDevise(jsonParser.getValueAsString(null));
    } else if ("codeDeviseDepense".equals(fieldName)) {
      instance.setCodeDeviseDepense(jsonParser.getValueAsString(null));
    } else if ("montantDepense".equals(fieldName)) {
      // getValueAsDouble converts numbers and numeric strings, so "12.50" and 12.5 both give 12.5.
      // Null, or text that is not a number, gives 0.0.
      instance.setMontantDepense(jsonParser.getValueAsDouble());
    } else if ("requestedAmount".equals(fieldName)) {
      instance.setRequestedAmount(jsonParser.getValueAsDouble());
    } else if ("amount".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsDouble());
    } else if ("paidAmount".equals(fieldName)) {
      instance.setPaidAmount(jsonParser.getValueAsDouble());
    } else if ("refundedAmount".equals(fieldName)) {
      instance.setRefundedAmount(jsonParser.getValueAsDouble());
    } else if ("socialWelfareAmount".equals(fieldName)) {
      instance.setSocialWelfareAmount(jsonParser.getValueAsDouble());
    } else if ("insurerAmount".equals(fieldName)) {
      instance.setInsurerAmount(jsonParser.getValueAsDouble());
    } else if ("otherAmount".equals(fieldName)) {
      instance.setOtherAmount(jsonParser.getValueAsDouble());
    } else if ("remainingAmount".equals(fieldName)) {
      instance.setRemainingAmount(jsonParser.getValueAsDouble());
    } else if ("montantBaseSS".equals(fieldName)) {
      // The JSON key montantBaseSS fills socialSecurityAmount, and montantFranchise below fills
      // deductibleAmount, so the Java names differ from the keys.
      instance.setSocialSecurityAmount(jsonParser.getValueAsDouble());
    } else if ("montantFranchise".equals(fieldName)) {
      instance.setDeductibleAmount(jsonParser.getValueAsDouble());
    } else if ("statusCode".equals(fieldName)) {
      instance.setStatusCode(jsonParser.getValueAsString(null));
    } else if ("paid".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true and for any non-zero integer, so 1 gives true
      // and 0 gives false. Null, or a missing key, leaves false.
      instance.setPaid(jsonParser.getValueAsBoolean());
    } else if ("refunding".equals(fieldName)) {
      instance.setRefunding(jsonParser.getValueAsBoolean());
    } else if ("rejected".equals(fieldName)) {
      instance.setRejected(jsonParser.getValueAsBoolean());
    } else if ("cancelled".equals(fieldName) || "canceled".equals(fieldName)) {
      instance.setCancelled(jsonParser.getValueAsBoolean());
    } else if ("electronic".equals(fieldName)) {
      instance.setElectronic(jsonParser.getValueAsBoolean());
    } else if ("emailOnly".equals(fieldName)) {
      instance.setEmailOnly(jsonParser.getValueAsBoolean());
    } else if ("eclaimable".equals(fieldName)) {
      instance.setEclaimable(jsonParser.getValueAsBoolean());
    } else if ("missingDocument".equals(fieldName)) {
      instance.setMissingDocument(jsonParser.getValueAsBoolean());
    } else if ("missingAvisMedical".equals(fieldName)) {
      instance.setMissingAvisMedical(jsonParser.getValueAsBoolean());
    } else if ("proofReceived".equals(fieldName)) {
      instance.setProofReceived(jsonParser.getValueAsBoolean());
    } else if ("obradex".equals(fieldName)) {
      instance.setObradex(jsonParser.getValueAsBoolean());
    } else if ("remboursementDisponible".equals(fieldName)) {
      instance.setReimbursementAvailable(jsonParser.getValueAsBoolean());
    } else if ("bddAccepteeParSS".equals(fieldName)) {
      instance.setBddAcceptedBySS(jsonParser.getValueAsBoolean());
    } else if ("commentaire".equals(fieldName)) {
      instance.setComment(jsonParser.getValueAsString(null));
    } else if ("nombreErreurs".equals(fieldName)) {
      // The two counts follow the integer rule above, so a missing key reads as zero errors or
      // alerts.
      instance.setErrorCount(jsonParser.getValueAsInt());
    } else if ("nombreAlertes".equals(fieldName)) {
      instance.setWarningCount(jsonParser.getValueAsInt());
    } else if ("corrigeable".equals(fieldName)) {
      instance.setFixable(jsonParser.getValueAsBoolean());
    } else if ("identifiantDemandeRemboursement".equals(fieldName)) {
      // Read as an int, so a missing or non-numeric value leaves 0.
      instance.setRefundDemandId(jsonParser.getValueAsInt());
    } else if ("nombreRegularisations".equals(fieldName)) {
      instance.setRegularisationCount(jsonParser.getValueAsInt());
    } else if ("nombreRectifications".equals(fieldName)) {
      instance.setRectificationCount(jsonParser.getValueAsInt());
    } else if ("rectificationEnCours".equals(fieldName)) {
      instance.setRectificationInProgress(jsonParser.getValueAsBoolean());
    } else if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("complement".equals(fieldName)) {
      instance.setComplement(jsonParser.getValueAsString(null));
    } else if ("referenceRemboursementJoint".equals(fieldName)) {
      instance.setJointRefundReference(jsonParser.getValueAsString(null));
    } else if ("identifiantEntite".equals(fieldName)) {
      instance.setEntityId(jsonParser.getValueAsString(null));
    } else if ("seuilAcceptation".equals(fieldName)) {
      instance.setAcceptanceThreshold(jsonParser.getValueAsString(null));
    } else if ("numeroExonerationALD".equals(fieldName)) {
      instance.setLongTermCareExemptionNumber(jsonParser.getValueAsString(null));
    } else if ("informationsComplementaires".equals(fieldName)) {
      instance.setAdditionalInfo(jsonParser.getValueAsString(null));
    } else if ("proofs".equals(fieldName)) {
      // Only an array is read. JSON null, or any other value, stores null and replaces the empty
      // list that Refund starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is taken as text, so a number such as 42 becomes "42". A JSON null
          // element is added as null.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setProofs(collection);
      } else {
        instance.setProofs(null);
      }
    } else if ("piecesJustificativesDemandees".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GenericKeyValueItem> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements the mapper returns as null are dropped here, whereas the proofs list above
          // keeps its null entries.
          GenericKeyValueItem value = GENERIC_KEY_VALUE_ITEM_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setRequiredDocuments(collection);
      } else {
        instance.setRequiredDocuments(null);
      }
    }
  }

  @Override
  public void serialize(Refund object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, these fields go into an object that the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields cannot be null, so each one is written every time, as 0 or false when
    // unset.
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("actLineId", object.getActLineId());
    jsonGenerator.writeNumberField("countId", object.getCountId());
    jsonGenerator.writeNumberField("statementId", object.getStatementId());
    jsonGenerator.writeNumberField("sequence", object.getSequence());
    // String and object fields are written only when non-null, so an absent value is left out
    // rather than sent as JSON null.
    if (object.getReference() != null) {
      jsonGenerator.writeStringField("reference", object.getReference());
    }
    if (object.getBeneficiaryId() != null) {
      jsonGenerator.writeStringField("beneficiaryId", object.getBeneficiaryId());
    }
    if (object.getAyantDroit() != null) {
      jsonGenerator.writeFieldName("ayantDroit");
      // The true flag makes the nested mapper write its own braces after the field name.
      BENEFICIARY_MAPPER.serialize(object.getAyantDroit(), jsonGenerator, true);
    }
    // The true flag lets the converter write the field name itself before the date value.
    STRING_FROM_DATE_CONVERTER.serialize(object.getDateDebutSoins(), "dateDebutSoins", true, jsonGenerator);
    STRING_FROM_DATE_CONVERTER.serialize(object.getDateReglementEmission(), "dateReglementEmission", true, jsonGenerator);
    STRING_FROM_DATE_CONVERTER.serialize(object.getTransmittedAt(), "transmittedAt", true, jsonGenerator);
    if (object.getLibelleActe() != null) {
      jsonGenerator.writeStringField("libelleActe", object.getLibelleActe());
    }
    if (object.getActCode() != null) {
      // Written under codeActe only, one of the two keys parseField accepts, so the output reads
      // back.
      jsonGenerator.writeStringField("codeActe", object.getActCode());
    }
    if (object.getCodeFamilleActes() != null) {
      jsonGenerator.writeStringField("codeFamilleActes", object.getCodeFamilleActes());
    }
    if (object.getCodeDevise() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCodeDevise());
    }
    if (object.getCodeDeviseDepense() != null) {
      jsonGenerator.writeStringField("codeDeviseDepense", object.getCodeDeviseDepense());
    }
    jsonGenerator.writeNumberField("montantDepense", object.getMontantDepense());
    jsonGenerator.writeNumberField("requestedAmount", object.getRequestedAmount());
    jsonGenerator.writeNumberField("amount", object.getAmount());
    jsonGenerator.writeNumberField("paidAmount", object.getPaidAmount());
    jsonGenerator.writeNumberField("refundedAmount", object.getRefundedAmount());
    jsonGenerator.writeNumberField("socialWelfareAmount", object.getSocialWelfareAmount());
    jsonGenerator.writeNumberField("insurerAmount", object.getInsurerAmount());
    jsonGenerator.writeNumberField("otherAmount", object.getOtherAmount());
    jsonGenerator.writeNumberField("remainingAmount", object.getRemainingAmount());
    jsonGenerator.writeNumberField("montantBaseSS", object.getSocialSecurityAmount());
    jsonGenerator.writeNumberField("montantFranchise", object.getDeductibleAmount());
    if (object.getStatusCode() != null) {
      jsonGenerator.writeStringField("statusCode", object.getStatusCode());
    }
    jsonGenerator.writeBooleanField("paid", object.isPaid());
    jsonGenerator.writeBooleanField("refunding", object.isRefunding());
    jsonGenerator.writeBooleanField("rejected", object.isRejected());
    // Written as cancelled, the first spelling parseField checks.
    jsonGenerator.writeBooleanField("cancelled", object.isCancelled());
    jsonGenerator.writeBooleanField("electronic", object.isElectronic());
    jsonGenerator.writeBooleanField("emailOnly", object.isEmailOnly());
    jsonGenerator.writeBooleanField("eclaimable", object.isEclaimable());
    jsonGenerator.writeBooleanField("missingDocument", object.isMissingDocument());
    jsonGenerator.writeBooleanField("missingAvisMedical", object.isMissingAvisMedical());
    jsonGenerator.writeBooleanField("proofReceived", object.isProofReceived());
    jsonGenerator.writeBooleanField("obradex", object.isObradex());
    jsonGenerator.writeBooleanField("remboursementDisponible", object.isReimbursementAvailable());
    jsonGenerator.writeBooleanField("bddAccepteeParSS", object.isBddAcceptedBySS());
    if (object.getComment() != null) {
      jsonGenerator.writeStringField("commentaire", object.getComment());
    }
    // Counts and ids are primitives, so 0 is written when they are unset.
    jsonGenerator.writeNumberField("nombreErreurs", object.getErrorCount());
    jsonGenerator.writeNumberField("nombreAlertes", object.getWarningCount());
    jsonGenerator.writeBooleanField("corrigeable", object.isFixable());
    jsonGenerator.writeNumberField("identifiantDemandeRemboursement", object.getRefundDemandId());
    jsonGenerator.writeNumberField("nombreRegularisations", object.getRegularisationCount());
    jsonGenerator.writeNumberField("nombreRectifications", object.getRectificationCount());
    jsonGenerator.writeBooleanField("rectificationEnCours", object.isRectificationInProgress());
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getComplement() != null) {
      jsonGenerator.writeStringField("complement", object.getComplement());
    }
    if (object.getJointRefundReference() != null) {
      jsonGenerator.writeStringField("referenceRemboursementJoint", object.getJointRefundReference());
    }
    if (object.getEntityId() != null) {
      jsonGenerator.writeStringField("identifiantEntite", object.getEntityId());
    }
    if (object.getAcceptanceThreshold() != null) {
      jsonGenerator.writeStringField("seuilAcceptation", object.getAcceptanceThreshold());
    }
    if (object.getLongTermCareExemptionNumber() != null) {
      jsonGenerator.writeStringField("numeroExonerationALD", object.getLongTermCareExemptionNumber());
    }
    if (object.getAdditionalInfo() != null) {
      jsonGenerator.writeStringField("informationsComplementaires", object.getAdditionalInfo());
    }
    // Null entries are skipped, so a list of three with one null goes out as an array of two.
    final List<String> lslistProofs = object.getProofs();
    if (lslistProofs != null) {
      jsonGenerator.writeFieldName("proofs");
      jsonGenerator.writeStartArray();
      for (String element : lslistProofs) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    final List<GenericKeyValueItem> lslistRequiredDocuments = object.getRequiredDocuments();
    if (lslistRequiredDocuments != null) {
      // Each item is written with its own braces through the shared mapper, and null items are
      // left out.
      jsonGenerator.writeFieldName("piecesJustificativesDemandees");
      jsonGenerator.writeStartArray();
      for (GenericKeyValueItem element : lslistRequiredDocuments) {
        if (element != null) {
          GENERIC_KEY_VALUE_ITEM_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
