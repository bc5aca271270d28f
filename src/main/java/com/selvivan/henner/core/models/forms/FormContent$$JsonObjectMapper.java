/*
 * Reads and writes FormContent as a flat JSON object of four optional strings. parse positions the
 * parser on an object, then hands each key with its value token to parseField, which stores the
 * value through the matching setter. serialize mirrors this and writes only the strings that are
 * set, so a null field and an absent key read back the same way.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
/**
 * Maps "value", "valueRes", "valueKey" and "drawable". Unknown keys are ignored.
 */
public final class FormContent$$JsonObjectMapper extends JsonMapper<FormContent> {
  @Override
  public FormContent parse(JsonParser jsonParser) throws IOException {
    FormContent instance = new FormContent();
    // At the top level the parser has not read a token yet, so one step moves it onto the opening
    // brace; when a list mapper calls this, the token is already current and no step is taken.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as null, a string or an array yields null; skipChildren consumes a
      // whole array, so the caller's next token lies past it.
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
  public void parseField(FormContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("value".equals(fieldName)) {
      instance.setValue(jsonParser.getValueAsString(null));
    }
    else if ("valueRes".equals(fieldName)) {
      instance.setValueRes(jsonParser.getValueAsString(null));
    }
    else if ("valueKey".equals(fieldName)) {
      instance.setValueKey(jsonParser.getValueAsString(null));
    }
    else if ("drawable".equals(fieldName)) {
      instance.setDrawable(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(FormContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getValue() != null) {
      jsonGenerator.writeStringField("value", object.getValue());
    }
    if (object.getValueRes() != null) {
      jsonGenerator.writeStringField("valueRes", object.getValueRes());
    }
    if (object.getValueKey() != null) {
      jsonGenerator.writeStringField("valueKey", object.getValueKey());
    }
    if (object.getDrawable() != null) {
      jsonGenerator.writeStringField("drawable", object.getDrawable());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
