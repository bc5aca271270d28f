/*
 * Reads a bank-detail field list and writes the same shape back. The list has three title strings
 * and three JSON objects whose keys are field codes and whose values are field descriptions. parse
 * reads the top level, and parseField passes each of the three map keys to parseFields, which
 * hands every value to the BankDetailFieldDescription mapper. serializeFields does the reverse for
 * output, so a parsed response keeps its key order and its null entries when written back.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The field maps keep the order of the JSON object, which is the display order.
 */
public final class BankDetailFieldListResponse$$JsonObjectMapper extends JsonMapper<BankDetailFieldListResponse> {
  /**
   * A single shared instance, looked up from LoganSquare when the class loads.
   */
  private static final JsonMapper<BankDetailFieldDescription> FIELD_MAPPER = LoganSquare.mapperFor(BankDetailFieldDescription.class);

  @Override
  public BankDetailFieldListResponse parse(JsonParser jsonParser) throws IOException {
    BankDetailFieldListResponse instance = new BankDetailFieldListResponse();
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

  private static LinkedHashMap<String, BankDetailFieldDescription> parseFields(JsonParser jsonParser) throws IOException {
    // A value that is not an object (JSON null, an array) gives null. Nothing is consumed here;
    // the skipChildren in parse then steps over an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      return null;
    }
    LinkedHashMap<String, BankDetailFieldDescription> map = new LinkedHashMap<String, BankDetailFieldDescription>();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String key = jsonParser.getCurrentName();
      jsonParser.nextToken();
      // A JSON null value keeps its key with a null entry instead of being dropped. If a code
      // appears twice, put replaces the value but the code keeps its first position.
      map.put(key, jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : FIELD_MAPPER.parse(jsonParser));
    }
    return map;
  }

  private static void serializeFields(String name, Map<String, BankDetailFieldDescription> map, JsonGenerator jsonGenerator) throws IOException {
    // A null map leaves the key out entirely, and it parses back as a null map.
    if (map == null) {
      return;
    }
    jsonGenerator.writeFieldName(name);
    jsonGenerator.writeStartObject();
    for (Map.Entry<String, BankDetailFieldDescription> entry : map.entrySet()) {
      jsonGenerator.writeFieldName(entry.getKey());
      if (entry.getValue() == null) {
        // Null entries are written as JSON null so that parseFields restores them under the same
        // code.
        jsonGenerator.writeNull();
      } else {
        FIELD_MAPPER.serialize(entry.getValue(), jsonGenerator, true);
      }
    }
    jsonGenerator.writeEndObject();
  }

  @Override
  public void parseField(BankDetailFieldListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here match no branch and are skipped by parse.
    if ("deviseCode".equals(fieldName)) {
      instance.setDeviseCode(jsonParser.getValueAsString(null));
    }
    else if ("agencyTitle".equals(fieldName)) {
      instance.setAgencyTitle(jsonParser.getValueAsString(null));
    }
    else if ("bankAddressTitle".equals(fieldName)) {
      instance.setBankAddressTitle(jsonParser.getValueAsString(null));
    }
    else if ("bankFields".equals(fieldName)) {
      instance.setBankFields(parseFields(jsonParser));
    }
    else if ("agencyFields".equals(fieldName)) {
      instance.setAgencyFields(parseFields(jsonParser));
    }
    else if ("bankAddressFields".equals(fieldName)) {
      instance.setBankAddressFields(parseFields(jsonParser));
    }
  }

  @Override
  public void serialize(BankDetailFieldListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null titles are left out rather than written as JSON null; either way they parse back as
    // null.
    if (object.getDeviseCode() != null) {
      jsonGenerator.writeStringField("deviseCode", object.getDeviseCode());
    }
    if (object.getAgencyTitle() != null) {
      jsonGenerator.writeStringField("agencyTitle", object.getAgencyTitle());
    }
    if (object.getBankAddressTitle() != null) {
      jsonGenerator.writeStringField("bankAddressTitle", object.getBankAddressTitle());
    }
    serializeFields("bankFields", object.getBankFields(), jsonGenerator);
    serializeFields("agencyFields", object.getAgencyFields(), jsonGenerator);
    serializeFields("bankAddressFields", object.getBankAddressFields(), jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
