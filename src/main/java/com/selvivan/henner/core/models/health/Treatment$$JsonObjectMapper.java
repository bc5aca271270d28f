/*
 * Converts a Treatment to and from a JSON object for LoganSquare. parse walks the object's fields
 * and hands each name to parseField, which fills the matching setter. serialize writes the same
 * six names back, so a list stored with serialize reads back through parse. Both dates go through
 * one shared StringFromDateTimeConverter, and the four string fields are written only when they
 * are not null.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import converters.StringFromDateTimeConverter;

import java.io.IOException;

public final class Treatment$$JsonObjectMapper extends JsonMapper<Treatment> {

  private static final StringFromDateTimeConverter LOCALDATETIME_CONVERTER = new StringFromDateTimeConverter();

  @Override
  public Treatment parse(JsonParser jsonParser) throws IOException {
    Treatment instance = new Treatment();
    // A parser that has not been advanced yet has no current token, so it is stepped to the first
    // one. When the caller has already placed it on START_OBJECT, this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, for example JSON null or an array, yields null, and skipChildren moves past
    // an array or object so the caller's parser is left after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren steps over any nested object or array left unread, such as
      // an unknown field holding one, so the next nextToken lands on the next field name. On a
      // scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Treatment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("startDate".equals(fieldName)) {
      instance.setStartDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("endDate".equals(fieldName)) {
      instance.setEndDate(LOCALDATETIME_CONVERTER.parse(jsonParser));
    }
    else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
    else if ("details".equals(fieldName)) {
      instance.setDetails(jsonParser.getValueAsString(null));
    }
    else if ("pictureId".equals(fieldName)) {
      instance.setPictureId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Treatment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    LOCALDATETIME_CONVERTER.serialize(object.getStartDate(), "startDate", true, jsonGenerator);
    LOCALDATETIME_CONVERTER.serialize(object.getEndDate(), "endDate", true, jsonGenerator);
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getDetails() != null) {
      jsonGenerator.writeStringField("details", object.getDetails());
    }
    if (object.getPictureId() != null) {
      jsonGenerator.writeStringField("pictureId", object.getPictureId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
