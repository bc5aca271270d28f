/*
 * Reads and writes Contract objects as JSON with Jackson streaming. parse walks the object's
 * fields in turn, and parseField fills each one, handing nested objects and arrays to the
 * Beneficiary, Bill, ContractDetails, ContractHolder, DocumentGroup and ManagementUnit mappers.
 * LoganSquare looks these mappers up once and they are kept in static fields. Most fields accept
 * an English or a French key when read, while serialize writes one key each, so its output parses
 * back through this same mapper, as the parcel round trip needs.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import android.content.Context;
import com.selvivan.henner.core.models.user.Beneficiary;
import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Contract$$JsonObjectMapper extends JsonMapper<Contract> {
  /**
   * Shared by parse and serialize for the state date.
   */
  private static final StringFromDateTimeConverter LOCALDATETIME_CONVERTER = new StringFromDateTimeConverter();
  /**
   * Looked up once when the class loads and reused for every nested value.
   */
  private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);
  private static final JsonMapper<Bill> BILL_MAPPER = LoganSquare.mapperFor(Bill.class);
  private static final JsonMapper<ContractDetails> CONTRACTDETAILS_MAPPER = LoganSquare.mapperFor(ContractDetails.class);
  private static final JsonMapper<ContractHolder> CONTRACTHOLDER_MAPPER = LoganSquare.mapperFor(ContractHolder.class);
  private static final JsonMapper<DocumentGroup> DOCUMENTGROUP_MAPPER = LoganSquare.mapperFor(DocumentGroup.class);
  private static final JsonMapper<ManagementUnit> MANAGEMENTUNIT_MAPPER = LoganSquare.mapperFor(ManagementUnit.class);

  @Override
  public Contract parse(JsonParser jsonParser) throws IOException {
    Contract instance = new Contract();
    // A fresh parser has no current token yet, while one passed in by an outer mapper already sits
    // on the contract's value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives a null contract.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each step starts on a field name. The name is read, the parser moves to the value,
    // parseField consumes it, and skipChildren passes over any object or array left unread, such
    // as one under an unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Contract instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys with no branch fall through untouched, and the loop in parse then skips their value.
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("contractId".equals(fieldName) || "identifiantExterneContrat".equals(fieldName)) {
      instance.setContractId(jsonParser.getValueAsString(null));
    }
    else if ("number".equals(fieldName) || "numero".equals(fieldName)) {
      instance.setNumber(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("name".equals(fieldName) || "nom".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("productName".equals(fieldName) || "libelleProduit".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    }
    else if ("holder".equals(fieldName) || "souscripteur".equals(fieldName)) {
      // The nested mapper reads up to the holder's closing brace, or returns null for a non-object
      // value such as JSON null.
      instance.setHolder(CONTRACTHOLDER_MAPPER.parse(jsonParser));
    }
    else if ("details".equals(fieldName) || "details".equals(fieldName)) {
      instance.setDetails(CONTRACTDETAILS_MAPPER.parse(jsonParser));
    }
    else if ("active".equals(fieldName) || "actif".equals(fieldName)) {
      // Jackson gives false for JSON null or a value it cannot convert, so a null flag reads the
      // same as a false one.
      instance.setActive(jsonParser.getValueAsBoolean());
    }
    else if ("primary".equals(fieldName) || "principal".equals(fieldName)) {
      instance.setPrimary(jsonParser.getValueAsBoolean());
    }
    else if ("complementary".equals(fieldName) || "complementaire".equals(fieldName)) {
      instance.setComplementary(jsonParser.getValueAsBoolean());
    }
    else if ("terminated".equals(fieldName) || "resilie".equals(fieldName)) {
      instance.setTerminated(jsonParser.getValueAsBoolean());
    }
    else if ("deleted".equals(fieldName) || "supprime".equals(fieldName)) {
      instance.setDeleted(jsonParser.getValueAsBoolean());
    }
    else if ("frozenOrSuspended".equals(fieldName)) {
      instance.setFrozenOrSuspended(jsonParser.getValueAsBoolean());
    }
    else if ("defaultName".equals(fieldName) || "nomParDefaut".equals(fieldName)) {
      instance.setDefaultName(jsonParser.getValueAsBoolean());
    }
    else if ("dateEtat".equals(fieldName) || "currentStateDate".equals(fieldName)) {
      // Read under either key, but serialize writes it back under "dateEtat".
      instance.setCurrentState(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("terminationMessage".equals(fieldName) || "messageResiliation".equals(fieldName)) {
      instance.setTerminationMessage(jsonParser.getValueAsString(null));
    }
    else if ("beneficiaries".equals(fieldName) || "ayantsDroit".equals(fieldName)) {
      // Only a JSON array builds a list. JSON null or any other value sets the field to null, so
      // [] gives an empty list while null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Beneficiary> collection = new ArrayList<Beneficiary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the nested mapper, which returns null for a null or
          // non-object element, so the list can hold nulls. The loop ends on the array's closing
          // token.
          collection.add(BENEFICIARY_MAPPER.parse(jsonParser));
        }
        instance.setBeneficiaries(collection);
      } else {
        instance.setBeneficiaries(null);
      }
    }
    else if ("documentGroups".equals(fieldName)) {
      // Same array handling as for beneficiaries, but only the English key is read.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DocumentGroup> collection = new ArrayList<DocumentGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(DOCUMENTGROUP_MAPPER.parse(jsonParser));
        }
        instance.setDocumentGroups(collection);
      } else {
        instance.setDocumentGroups(null);
      }
    }
    else if ("managementUnit".equals(fieldName) || "uniteGestion".equals(fieldName)) {
      instance.setManagementUnit(MANAGEMENTUNIT_MAPPER.parse(jsonParser));
    }
    else if ("bills".equals(fieldName) || "appelsCotisation".equals(fieldName)) {
      // The list built here is an ArrayList, and setBills copies it again into the contract's own
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Bill> collection = new ArrayList<Bill>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(BILL_MAPPER.parse(jsonParser));
        }
        instance.setBills(collection);
      } else {
        instance.setBills(null);
      }
    }
  }

  @Override
  public void serialize(Contract object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are written only when no outer writer has already opened the object for these
    // fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and null nested objects are left out entirely instead of being written as JSON
    // null.
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (object.getContractId() != null) {
      jsonGenerator.writeFieldName("contractId");
      jsonGenerator.writeString(object.getContractId());
    }
    if (object.getNumber() != null) {
      jsonGenerator.writeFieldName("number");
      jsonGenerator.writeString(object.getNumber());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    if (object.getName() != null) {
      jsonGenerator.writeFieldName("name");
      jsonGenerator.writeString(object.getName());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeFieldName("productName");
      jsonGenerator.writeString(object.getProductName());
    }
    if (object.getHolder() != null) {
      jsonGenerator.writeFieldName("holder");
      // Passing true makes the nested mapper write its own braces around the holder.
      CONTRACTHOLDER_MAPPER.serialize(object.getHolder(), jsonGenerator, true);
    }
    if (object.getManagementUnit() != null) {
      jsonGenerator.writeFieldName("managementUnit");
      MANAGEMENTUNIT_MAPPER.serialize(object.getManagementUnit(), jsonGenerator, true);
    }
    if (object.getDetails() != null) {
      jsonGenerator.writeFieldName("details");
      CONTRACTDETAILS_MAPPER.serialize(object.getDetails(), jsonGenerator, true);
    }
    // All seven flags are always written, false included.
    jsonGenerator.writeFieldName("active");
    jsonGenerator.writeBoolean(object.isActive());
    jsonGenerator.writeFieldName("primary");
    jsonGenerator.writeBoolean(object.isPrimary());
    jsonGenerator.writeFieldName("complementary");
    jsonGenerator.writeBoolean(object.isComplementary());
    jsonGenerator.writeFieldName("terminated");
    jsonGenerator.writeBoolean(object.isTerminated());
    jsonGenerator.writeFieldName("deleted");
    jsonGenerator.writeBoolean(object.isDeleted());
    jsonGenerator.writeFieldName("frozenOrSuspended");
    jsonGenerator.writeBoolean(object.isFrozenOrSuspended());
    jsonGenerator.writeFieldName("defaultName");
    jsonGenerator.writeBoolean(object.isDefaultName());
    // The date is written under the French key, which parseField also accepts, so it survives a
    // round trip.
    LOCALDATETIME_CONVERTER.serialize(object.getCurrentState(), "dateEtat", true, jsonGenerator);
    if (object.getTerminationMessage() != null) {
      jsonGenerator.writeFieldName("terminationMessage");
      jsonGenerator.writeString(object.getTerminationMessage());
    }
    // A null list is left out, and null elements inside a list are skipped: a list [a, null, b] is
    // written with two elements and reads back with two.
    List<Beneficiary> beneficiariesList = object.getBeneficiaries();
    if (beneficiariesList != null) {
      jsonGenerator.writeFieldName("beneficiaries");
      jsonGenerator.writeStartArray();
      for (Beneficiary element : beneficiariesList) {
        if (element != null) {
          BENEFICIARY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DocumentGroup> documentGroupsList = object.getDocumentGroups();
    if (documentGroupsList != null) {
      jsonGenerator.writeFieldName("documentGroups");
      jsonGenerator.writeStartArray();
      for (DocumentGroup element : documentGroupsList) {
        if (element != null) {
          DOCUMENTGROUP_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Bill> billsList = object.getBills();
    if (billsList != null) {
      jsonGenerator.writeFieldName("bills");
      jsonGenerator.writeStartArray();
      for (Bill element : billsList) {
        if (element != null) {
          BILL_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only if this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
