/*
 * Converts a ContractHolder to and from JSON, delegating its only field, the identity, to the
 * mapper LoganSquare returns for ContractHolderIdentity. parse loops over the object's keys,
 * parseField picks out "identity" or "identite", and serialize writes the identity back as a
 * nested object under "identity".
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContractHolder$$JsonObjectMapper extends JsonMapper<ContractHolder> {
  private static final JsonMapper<ContractHolderIdentity> CONTRACTHOLDERIDENTITY_MAPPER = LoganSquare.mapperFor(ContractHolderIdentity.class);

  @Override
  public ContractHolder parse(JsonParser jsonParser) throws IOException {
    ContractHolder instance = new ContractHolder();
    // Advances a parser that has not yet read a token, so parse works both on a fresh parser and
    // on one already placed at the object.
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
  public void parseField(ContractHolder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("identity".equals(fieldName) || "identite".equals(fieldName)) {
      // The nested mapper consumes the whole identity object and leaves the parser on its closing
      // brace, so the skipChildren in parse then has nothing left to skip.
      instance.setIdentity(CONTRACTHOLDERIDENTITY_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ContractHolder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getIdentity() != null) {
      jsonGenerator.writeFieldName("identity");
      CONTRACTHOLDERIDENTITY_MAPPER.serialize(object.getIdentity(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
