/*
 * Reads the log-in answer into an AuthenticateResponse and writes it back. parse reads the
 * top-level object, and parseField sends each known key to the right reader: plain values use
 * Jackson's getValueAs* calls, nested objects go to the Credentials, User and SelectedBeneficiary
 * mappers, and string arrays become lists. After each field, parse skips anything the field left
 * unread, so unknown keys holding objects or arrays are passed over. serialize writes the same
 * keys back, with primitives always included.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.user.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AuthenticateResponse$$JsonObjectMapper extends JsonMapper<AuthenticateResponse> {
  /**
   * These mappers are looked up once, when the class loads, and every call shares them; "data" and
   * "user" both use USER_MAPPER.
   */
  private static final JsonMapper<Credentials> CREDENTIALS_MAPPER = LoganSquare.mapperFor(Credentials.class);
  private static final JsonMapper<SelectedBeneficiary> SELECTEDBENEFICIARY_MAPPER = LoganSquare.mapperFor(SelectedBeneficiary.class);
  private static final JsonMapper<User> USER_MAPPER = LoganSquare.mapperFor(User.class);

  @Override
  public AuthenticateResponse parse(JsonParser jsonParser) throws IOException {
    AuthenticateResponse instance = new AuthenticateResponse();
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
  public void parseField(AuthenticateResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both keys set memberNumber, and if both appear the later one in the JSON wins. serialize
    // writes only "memberNumber".
    if ("memberNumber".equals(fieldName) || "cleAuthentification".equals(fieldName)) {
      instance.setMemberNumber(jsonParser.getValueAsString(null));
    }
    else if ("credentials".equals(fieldName)) {
      // The nested mapper starts on the object's opening token and returns null for JSON null or
      // any value that is not an object.
      instance.setCredentials(CREDENTIALS_MAPPER.parse(jsonParser));
    }
    else if ("data".equals(fieldName)) {
      instance.setData(USER_MAPPER.parse(jsonParser));
    }
    else if ("user".equals(fieldName)) {
      instance.setUser(USER_MAPPER.parse(jsonParser));
    }
    else if ("selectedBeneficiary".equals(fieldName)) {
      instance.setSelectedBeneficiary(SELECTEDBENEFICIARY_MAPPER.parse(jsonParser));
    }
    else if ("sessionLimit".equals(fieldName)) {
      // JSON null, or a value Jackson cannot read as a number, gives 0; a missing key also leaves
      // the field at 0.
      instance.setSessionLimit(jsonParser.getValueAsInt());
    }
    else if ("contractIds".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as null, so ["A", null] becomes a list of two entries.
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setContractIds(collection);
      } else {
        // Any value that is not an array, JSON null included, gives a null list, not an empty one.
        instance.setContractIds(null);
      }
    }
    else if ("passwordChangeRequired".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null or for a value it cannot read as a boolean.
      instance.setPasswordChangeRequired(jsonParser.getValueAsBoolean());
    }
    else if ("firstConnection".equals(fieldName)) {
      instance.setFirstConnection(jsonParser.getValueAsBoolean());
    }
    else if ("messages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setMessages(collection);
      } else {
        instance.setMessages(null);
      }
    }
  }

  @Override
  public void serialize(AuthenticateResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getMemberNumber() != null) {
      jsonGenerator.writeFieldName("memberNumber");
      jsonGenerator.writeString(object.getMemberNumber());
    }
    if (object.getCredentials() != null) {
      jsonGenerator.writeFieldName("credentials");
      CREDENTIALS_MAPPER.serialize(object.getCredentials(), jsonGenerator, true);
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      USER_MAPPER.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getUser() != null) {
      jsonGenerator.writeFieldName("user");
      USER_MAPPER.serialize(object.getUser(), jsonGenerator, true);
    }
    if (object.getSelectedBeneficiary() != null) {
      jsonGenerator.writeFieldName("selectedBeneficiary");
      SELECTEDBENEFICIARY_MAPPER.serialize(object.getSelectedBeneficiary(), jsonGenerator, true);
    }
    // The int and both flags are written in every case, so a response that lacked them serializes
    // as 0 and false.
    jsonGenerator.writeFieldName("sessionLimit");
    jsonGenerator.writeNumber(object.getSessionLimit());
    List<String> contractIdsList = object.getContractIds();
    if (contractIdsList != null) {
      jsonGenerator.writeFieldName("contractIds");
      jsonGenerator.writeStartArray();
      for (String element : contractIdsList) {
        // Null elements are dropped on output: a list parsed from ["A", null, "B"] is written as
        // ["A","B"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeFieldName("passwordChangeRequired");
    jsonGenerator.writeBoolean(object.isPasswordChangeRequired());
    jsonGenerator.writeFieldName("firstConnection");
    jsonGenerator.writeBoolean(object.isFirstConnection());
    List<String> messagesList = object.getMessages();
    if (messagesList != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();
      for (String element : messagesList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
