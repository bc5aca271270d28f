/*
 * Converts ActFamily to and from JSON with Jackson's streaming API. parse steps through one
 * object, and parseField sets one field for each recognised key. serialize writes the English
 * keys, which parseField also accepts, so written output reads back the same.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * Maps ActFamily with the keys "code", "label", "category", "percentage", "amount". Unknown keys are skipped.
 */
public final class ActFamily$$JsonObjectMapper extends JsonMapper<ActFamily> {
  @Override
  public ActFamily parse(JsonParser jsonParser) throws IOException {
    ActFamily instance = new ActFamily();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null; skipChildren first steps over an array value whole.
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
  public void parseField(ActFamily instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("category".equals(fieldName) || "categorie".equals(fieldName)) {
      instance.setCategory(jsonParser.getValueAsString(null));
    } else if ("percentage".equals(fieldName) || "pourcentage".equals(fieldName)) {
      // Read as a double and narrowed to float, so 0.25 stays 0.25 while long decimals lose
      // digits. Null, or text that is not a number, gives 0.
      instance.setPercentage((float) jsonParser.getValueAsDouble());
    } else if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(ActFamily object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output rather than written as JSON null.
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("label", object.getName());
    }
    if (object.getCategory() != null) {
      jsonGenerator.writeStringField("category", object.getCategory());
    }
    // Primitive fields cannot be null, so the share and the amount are always written, as 0.0 when
    // unset.
    jsonGenerator.writeNumberField("percentage", object.getPercentage());
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
