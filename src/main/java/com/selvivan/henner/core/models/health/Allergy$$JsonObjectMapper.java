/*
 * Reads and writes an Allergy as a JSON object, with the category stored by its enum constant name
 * and a free-text description. parse steps onto the opening brace and hands each key with its
 * value token to parseField. serialize writes each field only when it is set.
 */
package com.selvivan.henner.core.models.health;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Allergy$$JsonObjectMapper extends JsonMapper<Allergy> {

  @Override
  public Allergy parse(JsonParser jsonParser) throws IOException {
    Allergy instance = new Allergy();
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
  public void parseField(Allergy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // The enum is stored by its constant name; an unknown name reads as no category.
      String name = jsonParser.getValueAsString(null);
      AllergyCategory category = null;
      if (name != null) {
        for (AllergyCategory c : AllergyCategory.values()) {
          // The match is exact and case-sensitive: "SKIN" gives SKIN, but "skin" gives null;
          // constant names are unique, so at most one assignment happens.
          if (c.name().equals(name)) {
            category = c;
          }
        }
      }
      instance.setCategory(category);
    }
    else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Allergy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCategory() != null) {
      // Writing name() rather than the ordinal keeps stored allergies readable if the enum order
      // changes, since ordinals follow the declaration order.
      jsonGenerator.writeStringField("category", object.getCategory().name());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
