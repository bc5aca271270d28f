/*
 * Converts a ContractDetails to and from JSON with Jackson's streaming API. parse walks one object
 * key by key and hands each value to parseField, which fills the instance and passes the nested
 * category to the ContractCategory mapper. serialize writes only the non-null fields, under their
 * English keys.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContractDetails$$JsonObjectMapper extends JsonMapper<ContractDetails> {
  private static final JsonMapper<ContractCategory> CONTRACTCATEGORY_MAPPER = LoganSquare.mapperFor(ContractCategory.class);

  @Override
  public ContractDetails parse(JsonParser jsonParser) throws IOException {
    ContractDetails instance = new ContractDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, gives null, and skipChildren steps over a whole
    // array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array leaves the parser on its start token, and
      // this skips to its end; after a scalar or a parsed category it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContractDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString(null) keeps a string as is, turns a number 42 into "42", and gives null
      // for a JSON null.
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("category".equals(fieldName) || "categorie".equals(fieldName)) {
      instance.setCategory(CONTRACTCATEGORY_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ContractDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    if (object.getCategory() != null) {
      // Only "category" is written, so a category read from "categorie" comes back out under the
      // English key.
      jsonGenerator.writeFieldName("category");
      CONTRACTCATEGORY_MAPPER.serialize(object.getCategory(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
