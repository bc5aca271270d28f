/*
 * Reads and writes FAQCategory objects as flat JSON objects with the keys name, order, parent and
 * slug. parse walks the object key by key and hands each value to parseField, which copies the
 * four known keys into setters and ignores the rest. serialize writes the same keys back, leaving
 * out null strings but always writing both numbers.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FAQCategory$$JsonObjectMapper extends JsonMapper<FAQCategory> {

  @Override
  public FAQCategory parse(JsonParser jsonParser) throws IOException {
    FAQCategory instance = new FAQCategory();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
    // already positioned, such as on an array element, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a bare string, is skipped whole and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the opening of an unknown nested object or
      // array; skipChildren jumps to its matching end so the next token is the following key, and
      // it does nothing on scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FAQCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("order".equals(fieldName)) {
      instance.setOrder(jsonParser.getValueAsString(null));
    }
    else if ("parent".equals(fieldName)) {
      // Jackson's getValueAsLong falls back to 0 when the value can't be converted, and 0 is what
      // isTopLevel treats as top level.
      instance.setParent(jsonParser.getValueAsLong());
    }
    else if ("slug".equals(fieldName)) {
      instance.setSlug(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(FAQCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getOrder() != null) {
      jsonGenerator.writeStringField("order", object.getOrder());
    }
    // Primitives can't be null, so parent and slug are written every time, as 0 when never set.
    jsonGenerator.writeNumberField("parent", object.getParent());
    jsonGenerator.writeNumberField("slug", object.getSlug());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
