/*
 * Reads and writes a PartComplementaire as a JSON object whose keys are "codeDevise" and "valeur".
 * parse checks that the input is an object, then walks its fields and hands each one to
 * parseField. serialize writes the same two keys back, so an object parsed here can be written
 * again with the same key names.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PartComplementaire$$JsonObjectMapper extends JsonMapper<PartComplementaire> {
  @Override
  public PartComplementaire parse(JsonParser jsonParser) throws IOException {
    PartComplementaire instance = new PartComplementaire();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null
    // instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this moves past a nested object or array under a key parseField does not
      // read, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PartComplementaire instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("codeDevise".equals(fieldName)) {
      instance.setCurrencyCode(jsonParser.getValueAsString(null));
    }
    else if ("valeur".equals(fieldName)) {
      // The number is read as a double and narrowed to float, so 12.345678901 comes back as about
      // 12.345679. A value that cannot be read as a number gives 0.
      instance.setValue((float) jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PartComplementaire object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null currency code leaves the key out, but "valeur" is written every time, as 0.0 when no
    // value was set.
    if (object.getCurrencyCode() != null) {
      jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
    }
    jsonGenerator.writeNumberField("valeur", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
