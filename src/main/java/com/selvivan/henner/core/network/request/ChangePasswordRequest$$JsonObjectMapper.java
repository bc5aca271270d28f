/*
 * LoganSquare mapper for ChangePasswordRequest: parse reads a JSON object through parseField into
 * the two setters, and serialize writes the non-null passwords under French keys, new one first. A
 * request with only the new password set serializes as {"nouveauMotDePasse":"..."} with no
 * old-password key.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChangePasswordRequest$$JsonObjectMapper extends JsonMapper<ChangePasswordRequest> {

  @Override
  public ChangePasswordRequest parse(JsonParser jsonParser) throws IOException {
    ChangePasswordRequest instance = new ChangePasswordRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and parse returns null, so callers must handle a null
    // request.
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
  public void parseField(ChangePasswordRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly; "NouveauMotDePasse" or any other key is ignored.
    if ("nouveauMotDePasse".equals(fieldName)) {
      instance.setNewPassword(jsonParser.getValueAsString(null));
    }
    else if ("ancienMotDePasse".equals(fieldName)) {
      instance.setOldPassword(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ChangePasswordRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The order of these blocks fixes the key order in the output: nouveauMotDePasse comes before
    // ancienMotDePasse.
    if (object.getNewPassword() != null) {
      jsonGenerator.writeFieldName("nouveauMotDePasse");
      jsonGenerator.writeString(object.getNewPassword());
    }
    if (object.getOldPassword() != null) {
      jsonGenerator.writeFieldName("ancienMotDePasse");
      jsonGenerator.writeString(object.getOldPassword());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
