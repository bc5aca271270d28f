/*
 * Converts a Vaccine to and from a JSON object for LoganSquare, with the fields name, date and
 * expirationDate. parse loops over the object's fields, and parseField sets the one matching each
 * name, so unknown names are skipped. serialize writes name only when it is not null, and writes
 * both dates through the shared StringFromDateTimeConverter.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import converters.StringFromDateTimeConverter;

import java.io.IOException;

public final class Vaccine$$JsonObjectMapper extends JsonMapper<Vaccine> {

  private static final StringFromDateTimeConverter LOCALDATETIME_CONVERTER = new StringFromDateTimeConverter();

  @Override
  public Vaccine parse(JsonParser jsonParser) throws IOException {
    Vaccine instance = new Vaccine();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as JSON null, gives a null Vaccine rather than an
      // empty one.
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
  public void parseField(Vaccine instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) returns text for a string, number or boolean value, and null for JSON
    // null or a nested object or array.
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      instance.setDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("expirationDate".equals(fieldName)) {
      instance.setExpirationDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(Vaccine object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    LOCALDATETIME_CONVERTER.serialize(object.getDate(), "date", true, jsonGenerator);
    LOCALDATETIME_CONVERTER.serialize(object.getExpirationDate(), "expirationDate", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
