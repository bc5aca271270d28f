/*
 * Reads and writes a contract category, an id and a label, as a JSON object with Jackson
 * streaming. On reading, the id also comes from the key "code" and the label from "libelle". On
 * writing, only "id" and "label" are used, and null values are left out.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContractCategory$$JsonObjectMapper extends JsonMapper<ContractCategory> {

  @Override
  public ContractCategory parse(JsonParser jsonParser) throws IOException {
    ContractCategory instance = new ContractCategory();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives a null category.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unknown key, so unread nested values cannot derail the
      // loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContractCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "code".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ContractCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are written only when no outer writer has already opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
