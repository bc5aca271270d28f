/*
 * Maps PostalAndMobileDetails to and from JSON by handling its own postal code, city, country and
 * transmission flag and passing everything else to the Coordinates mapper. On reading, parse loops
 * over the object's keys and parseField tests this class's own keys first, so inherited fields are
 * filled by the parent mapper. On writing, the own fields come first and the parent's fields are
 * then added into the same object.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.Coordinates;

import java.io.IOException;

public final class PostalAndMobileDetails$$JsonObjectMapper extends JsonMapper<PostalAndMobileDetails> {
  /**
   * Looked up once when the class loads and shared by every call. It handles the fields declared
   * on Coordinates.
   */
  private static final JsonMapper<Coordinates> parentObjectMapper = LoganSquare.mapperFor(Coordinates.class);

  @Override
  public PostalAndMobileDetails parse(JsonParser jsonParser) throws IOException {
    PostalAndMobileDetails instance = new PostalAndMobileDetails();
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
      // Skips any nested value left unread, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PostalAndMobileDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Three key spellings fill postalCode. For example, {"codePostal": "75001"} is stored here and
    // later written as "postalCode".
    if ("postalCode".equals(fieldName) || "zipCode".equals(fieldName) || "codePostal".equals(fieldName)) {
      instance.setPostalCode(jsonParser.getValueAsString(null));
    }
    else if ("city".equals(fieldName) || "ville".equals(fieldName)) {
      instance.setCity(jsonParser.getValueAsString(null));
    }
    else if ("countryCode".equals(fieldName) || "codePays".equals(fieldName)) {
      instance.setCountryCode(jsonParser.getValueAsString(null));
    }
    else if ("countryLabel".equals(fieldName) || "countryName".equals(fieldName) || "libellePays".equals(fieldName)) {
      instance.setCountryName(jsonParser.getValueAsString(null));
    }
    else if ("transmissionModeActive".equals(fieldName)) {
      instance.setTransmissionModeActive(jsonParser.getValueAsBoolean());
    }
    else {
      // Own keys are tested first, so a key this class handles never reaches the Coordinates
      // mapper, and any other key is left to it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PostalAndMobileDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPostalCode() != null) {
      jsonGenerator.writeFieldName("postalCode");
      jsonGenerator.writeString(object.getPostalCode());
    }
    if (object.getCity() != null) {
      jsonGenerator.writeFieldName("city");
      jsonGenerator.writeString(object.getCity());
    }
    if (object.getCountryCode() != null) {
      jsonGenerator.writeFieldName("countryCode");
      jsonGenerator.writeString(object.getCountryCode());
    }
    if (object.getCountryName() != null) {
      jsonGenerator.writeFieldName("countryLabel");
      jsonGenerator.writeString(object.getCountryName());
    }
    // The flag is written even when false, since a primitive has no null to omit.
    jsonGenerator.writeFieldName("transmissionModeActive");
    jsonGenerator.writeBoolean(object.isTransmissionModeActive());
    // Passing false keeps the parent from opening or closing an object of its own, so the
    // Coordinates fields land inside this object rather than in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
