/*
 * Reads and writes a RemboursementSS as a JSON object with the keys "codeDevise" and "valeur".
 * parse makes sure the input is an object, then walks its fields and hands each one to parseField.
 * serialize writes the same keys back, so the two methods mirror each other.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RemboursementSS$$JsonObjectMapper extends JsonMapper<RemboursementSS> {
  @Override
  public RemboursementSS parse(JsonParser jsonParser) throws IOException {
    RemboursementSS instance = new RemboursementSS();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as JSON null or an array, is skipped whole and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array under a key that parseField ignored, so the next loop
      // step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RemboursementSS instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeDevise".equals(fieldName)) {
      instance.setCurrencyCode(jsonParser.getValueAsString(null));
    }
    else if ("valeur".equals(fieldName)) {
      // The value is read as a double and cast to float, which loses digits past about seven
      // significant places. A value that is not numeric becomes 0.
      instance.setValue((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(RemboursementSS object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCurrencyCode() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
    }
    // The amount is always written, as 0.0 when it was never set, while a null currency code is
    // left out.
    jsonGenerator.writeNumberField("valeur", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
