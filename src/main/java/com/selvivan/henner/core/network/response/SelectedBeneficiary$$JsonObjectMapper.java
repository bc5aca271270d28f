/*
 * Converts the default selected beneficiary between JSON and an object with Jackson's streaming
 * API; parse loops over the keys and parseField keeps only the id. An id read from "identifiant"
 * is written back as "id".
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SelectedBeneficiary$$JsonObjectMapper extends JsonMapper<SelectedBeneficiary> {

  @Override
  public SelectedBeneficiary parse(JsonParser jsonParser) throws IOException {
    SelectedBeneficiary instance = new SelectedBeneficiary();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object, such as null, yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of any other key, so the loop stays on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SelectedBeneficiary instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys set the same id. When both are present the later one wins, and a numeric id such
    // as 7 becomes "7".
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SelectedBeneficiary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
