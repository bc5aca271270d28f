/*
 * Reads and writes SocialWelfare as JSON for LoganSquare, over a Jackson parser and generator.
 * parse walks one object key by key and hands each value to parseField, which stores it through
 * the matching setter, and serialize writes the non-null fields back out. Keys accepted in two
 * spellings on input are written only in their first spelling, so {"libelle":"X"} comes back out
 * as {"label":"X"}.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialWelfare$$JsonObjectMapper extends JsonMapper<SocialWelfare> {

  @Override
  public SocialWelfare parse(JsonParser jsonParser) throws IOException {
    SocialWelfare instance = new SocialWelfare();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object's start token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array value, which parseField leaves unread, so the
      // loop resumes at the next key; on a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialWelfare instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into their text, so 123 becomes "123", and
      // gives null for a JSON null, object or array; a repeated key overwrites the earlier value.
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("number".equals(fieldName) || "numero".equals(fieldName)) {
      instance.setNumber(jsonParser.getValueAsString(null));
    }
    else if ("organisation".equals(fieldName) || "organisme".equals(fieldName)) {
      instance.setOrganisation(jsonParser.getValueAsString(null));
    }
    else if ("status".equals(fieldName) || "statut".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SocialWelfare object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the key/value pairs are written, so a caller can place them
    // inside an object it opens itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    if (object.getNumber() != null) {
      jsonGenerator.writeFieldName("number");
      jsonGenerator.writeString(object.getNumber());
    }
    if (object.getOrganisation() != null) {
      jsonGenerator.writeFieldName("organisation");
      jsonGenerator.writeString(object.getOrganisation());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeFieldName("status");
      jsonGenerator.writeString(object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
