/*
 * Reads and writes Coordinates as a JSON object with four address lines, an email, a fax and three
 * phone numbers under French key names. parse accepts only an object and returns null for anything
 * else. Each field goes through parseField, and skipChildren consumes any nested value under a key
 * that parseField does not read. serialize writes a key only when its getter returns non-null, and
 * uses the same key names that parseField reads.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Coordinates$$JsonObjectMapper extends JsonMapper<Coordinates> {
  @Override
  public Coordinates parse(JsonParser jsonParser) throws IOException {
    Coordinates instance = new Coordinates();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as JSON null or an array, is skipped and gives
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed so that a nested object or array under an unread key is consumed before the next
      // nextToken call, which must land on a field name or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Coordinates instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adresseLigne1".equals(fieldName)) {
      instance.setAddressLine1(jsonParser.getValueAsString(null));
    }
    else if ("adresseLigne2".equals(fieldName)) {
      instance.setAddressLine2(jsonParser.getValueAsString(null));
    }
    else if ("adresseLigne3".equals(fieldName)) {
      instance.setAddressLine3(jsonParser.getValueAsString(null));
    }
    else if ("adresseLigne4".equals(fieldName)) {
      instance.setAddressLine4(jsonParser.getValueAsString(null));
    }
    else if ("courriel".equals(fieldName)) {
      // setEmail turns a null into an empty string. A missing or null "courriel" therefore leaves
      // email as null, but an explicit null becomes "" and is later written back as "courriel":"".
      instance.setEmail(jsonParser.getValueAsString(null));
    }
    else if ("fax".equals(fieldName)) {
      instance.setFax(jsonParser.getValueAsString(null));
    }
    else if ("telephoneFixe".equals(fieldName)) {
      instance.setPhone(jsonParser.getValueAsString(null));
    }
    else if ("telephoneFixeLocal".equals(fieldName)) {
      instance.setLocalPhone(jsonParser.getValueAsString(null));
    }
    else if ("telephonePortable".equals(fieldName)) {
      instance.setMobilePhone(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Coordinates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAddressLine1() != null) {
      jsonGenerator.writeStringField("adresseLigne1", object.getAddressLine1());
    }
    if (object.getAddressLine2() != null) {
      jsonGenerator.writeStringField("adresseLigne2", object.getAddressLine2());
    }
    if (object.getAddressLine3() != null) {
      jsonGenerator.writeStringField("adresseLigne3", object.getAddressLine3());
    }
    if (object.getAddressLine4() != null) {
      jsonGenerator.writeStringField("adresseLigne4", object.getAddressLine4());
    }
    // Each of the nine strings is written only when non-null. A parse followed by serialize
    // therefore drops keys that were absent or null, except for email as noted above.
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("courriel", object.getEmail());
    }
    if (object.getFax() != null) {
      jsonGenerator.writeStringField("fax", object.getFax());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("telephoneFixe", object.getPhone());
    }
    if (object.getLocalPhone() != null) {
      jsonGenerator.writeStringField("telephoneFixeLocal", object.getLocalPhone());
    }
    if (object.getMobilePhone() != null) {
      jsonGenerator.writeStringField("telephonePortable", object.getMobilePhone());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
