/*
 * LoganSquare mapper that reads and writes DepenseTotale as a JSON object with "codeDevise" for
 * the currency code and "valeur" for the amount. parse walks the object's keys and hands each
 * value to parseField, and serialize writes the same two keys back.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DepenseTotale$$JsonObjectMapper extends JsonMapper<DepenseTotale> {
  @Override
  public DepenseTotale parse(JsonParser jsonParser) throws IOException {
    DepenseTotale instance = new DepenseTotale();
    // A null current token means the parser has not been advanced yet, as in a top-level call; a
    // nested call already arrives on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or a number, yields null rather than an
    // empty instance. skipChildren steps over an array's contents so the parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that parseField did not consume (an unknown key), so
      // the next nextToken lands on the next field name. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DepenseTotale instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeDevise".equals(fieldName)) {
      instance.setCurrencyCode(jsonParser.getValueAsString(null));
    } else if ("valeur".equals(fieldName)) {
      // Narrowed to float, so a value such as 0.1 is kept only to float precision.
      instance.setValue((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(DepenseTotale object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The currency key is omitted when null, but "valeur" is always written, as 0 when it was
    // never set.
    if (object.getCurrencyCode() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
    }
    jsonGenerator.writeNumberField("valeur", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
