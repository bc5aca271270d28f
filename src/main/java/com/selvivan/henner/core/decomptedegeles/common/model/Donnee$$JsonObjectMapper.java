/*
 * Maps Donnee to and from JSON, mostly by delegating to other converters. Nested objects go to the
 * mappers of Beneficiary, DepenseTotale, DetailsTech, FamilleDecompte, PartComplementaire and
 * RemboursementSS, the two care dates go through StringFromDateConverter, and the remaining fields
 * are read directly. parse loops over the object's keys and dispatches each through parseField.
 * serialize writes the keys back, leaving out null fields except the dates, whose output is up to
 * the converter.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.user.Beneficiary;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import converters.StringFromDateConverter;

public final class Donnee$$JsonObjectMapper extends JsonMapper<Donnee> {
  /**
   * A single converter instance shared by both date fields for parsing and writing.
   */
  protected static final StringFromDateConverter STRING_FROM_DATE_CONVERTER = new StringFromDateConverter();

  /**
   * LoganSquare.mapperFor runs once at class load, and the mapper it returns is reused for every
   * record.
   */
  private static final JsonMapper<DepenseTotale> DEPENSE_TOTALE_MAPPER = LoganSquare.mapperFor(DepenseTotale.class);

  private static final JsonMapper<RemboursementSS> REMBOURSEMENT_SS_MAPPER = LoganSquare.mapperFor(RemboursementSS.class);

  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);

  private static final JsonMapper<DetailsTech> DETAILS_TECH_MAPPER = LoganSquare.mapperFor(DetailsTech.class);

  private static final JsonMapper<PartComplementaire> PART_COMPLEMENTAIRE_MAPPER = LoganSquare.mapperFor(PartComplementaire.class);

  private static final JsonMapper<FamilleDecompte> FAMILLE_DECOMPTE_MAPPER = LoganSquare.mapperFor(FamilleDecompte.class);

  @Override
  public Donnee parse(JsonParser jsonParser) throws IOException {
    Donnee instance = new Donnee();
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
  public void parseField(Donnee instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ayantDroit".equals(fieldName)) {
      // Each nested mapper starts on the current value token. For example, "depenseTotale": null
      // makes the DepenseTotale mapper see a non-object token and return null, and
      // setTotalExpense(null) then replaces the empty default that Donnee starts with.
      instance.setBeneficiary(BENEFICIARY_MAPPER.parse(jsonParser));
    } else if ("dateDebutSoin".equals(fieldName)) {
      instance.setCareStartDate(STRING_FROM_DATE_CONVERTER.parse(jsonParser));
    } else if ("dateFinSoin".equals(fieldName)) {
      instance.setCareEndDate(STRING_FROM_DATE_CONVERTER.parse(jsonParser));
    } else if ("depenseTotale".equals(fieldName)) {
      instance.setTotalExpense(DEPENSE_TOTALE_MAPPER.parse(jsonParser));
    } else if ("detailsTech".equals(fieldName)) {
      instance.setDetailsTech(DETAILS_TECH_MAPPER.parse(jsonParser));
    } else if ("envoiFacture".equals(fieldName)) {
      // JSON null is checked first because getValueAsBoolean would turn it into false. This way
      // null stays unknown, and an absent key also leaves the field null.
      instance.setSendInvoice(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean());
    } else if ("familleDecompte".equals(fieldName)) {
      instance.setFamilleDecompte(FAMILLE_DECOMPTE_MAPPER.parse(jsonParser));
    } else if ("identifiant".equals(fieldName)) {
      instance.setIdentifier(jsonParser.getValueAsString(null));
    } else if ("libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("partComplementaire".equals(fieldName)) {
      instance.setComplementaryShare(PART_COMPLEMENTAIRE_MAPPER.parse(jsonParser));
    } else if ("remboursementSS".equals(fieldName)) {
      instance.setReimbursementSS(REMBOURSEMENT_SS_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Donnee object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBeneficiary() != null) {
      // The key is written first; the true flag then makes the nested mapper write its own braces.
      jsonGenerator.writeFieldName("ayantDroit");
      BENEFICIARY_MAPPER.serialize(object.getBeneficiary(), jsonGenerator, true);
    }
    // Both dates are handed to the converter with their key name whether set or not. The true flag
    // asks it to write the field name itself.
    STRING_FROM_DATE_CONVERTER.serialize(object.getCareStartDate(), "dateDebutSoin", true, jsonGenerator);
    STRING_FROM_DATE_CONVERTER.serialize(object.getCareEndDate(), "dateFinSoin", true, jsonGenerator);
    if (object.getTotalExpense() != null) {
      jsonGenerator.writeFieldName("depenseTotale");
      DEPENSE_TOTALE_MAPPER.serialize(object.getTotalExpense(), jsonGenerator, true);
    }
    if (object.getDetailsTech() != null) {
      jsonGenerator.writeFieldName("detailsTech");
      DETAILS_TECH_MAPPER.serialize(object.getDetailsTech(), jsonGenerator, true);
    }
    // Omitted when null, so a round trip keeps the flag absent instead of turning it into false.
    if (object.getSendInvoice() != null) {
      jsonGenerator.writeBooleanField("envoiFacture", object.getSendInvoice());
    }
    if (object.getFamilleDecompte() != null) {
      jsonGenerator.writeFieldName("familleDecompte");
      FAMILLE_DECOMPTE_MAPPER.serialize(object.getFamilleDecompte(), jsonGenerator, true);
    }
    if (object.getIdentifier() != null) {
      jsonGenerator.writeStringField("identifiant", object.getIdentifier());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("libelle", object.getLabel());
    }
    if (object.getComplementaryShare() != null) {
      jsonGenerator.writeFieldName("partComplementaire");
      PART_COMPLEMENTAIRE_MAPPER.serialize(object.getComplementaryShare(), jsonGenerator, true);
    }
    if (object.getReimbursementSS() != null) {
      jsonGenerator.writeFieldName("remboursementSS");
      REMBOURSEMENT_SS_MAPPER.serialize(object.getReimbursementSS(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
