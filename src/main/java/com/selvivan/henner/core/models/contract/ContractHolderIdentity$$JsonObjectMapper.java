/*
 * Reads and writes a ContractHolderIdentity, whose only field is a name taken from "name" or
 * "nom". parse skips every other key, nested objects included, and serialize leaves the name out
 * when it is null.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContractHolderIdentity$$JsonObjectMapper extends JsonMapper<ContractHolderIdentity> {

  @Override
  public ContractHolderIdentity parse(JsonParser jsonParser) throws IOException {
    ContractHolderIdentity instance = new ContractHolderIdentity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of the identity gives null rather than an empty identity.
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
  public void parseField(ContractHolderIdentity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName) || "nom".equals(fieldName)) {
      // A string is kept as is, a number such as 7 becomes "7", and a JSON null or an object gives
      // null.
      instance.setName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ContractHolderIdentity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeFieldName("name");
      jsonGenerator.writeString(object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
