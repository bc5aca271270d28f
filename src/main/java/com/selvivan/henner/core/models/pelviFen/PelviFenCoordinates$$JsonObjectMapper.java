/*
 * Converts PelviFenCoordinates to and from JSON with Jackson's streaming API. parseField reads the
 * three numbers and the two strings, taking each string from an English or French name. serialize
 * always writes latitude, longitude and distance, because primitives cannot be null, and writes
 * address and phoneNumber only when they are set.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PelviFenCoordinates$$JsonObjectMapper extends JsonMapper<PelviFenCoordinates> {

  @Override
  public PelviFenCoordinates parse(JsonParser jsonParser) throws IOException {
    PelviFenCoordinates instance = new PelviFenCoordinates();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value yields null, which the PelviFen mapper stores as no position.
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
  public void parseField(PelviFenCoordinates instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("latitude".equals(fieldName)) {
      // getValueAsDouble turns a numeric string into its number and gives 0 for anything it cannot
      // read, null included.
      instance.setLatitude(jsonParser.getValueAsDouble());
    }
    else if ("longitude".equals(fieldName)) {
      instance.setLongitude(jsonParser.getValueAsDouble());
    }
    else if ("address".equals(fieldName) || "adresse".equals(fieldName)) {
      instance.setAddress(jsonParser.getValueAsString(null));
    }
    else if ("phoneNumber".equals(fieldName) || "telephone".equals(fieldName)) {
      instance.setPhoneNumber(jsonParser.getValueAsString(null));
    }
    else if ("distance".equals(fieldName)) {
      // Left at 0 when absent. The PelviFen mapper treats 0 here as not given.
      instance.setDistance(jsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(PelviFenCoordinates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeFieldName("latitude");
    // An unset position goes out as 0.0 rather than being omitted, so it reads back as 0 too.
    jsonGenerator.writeNumber(object.getLatitude());
    jsonGenerator.writeFieldName("longitude");
    jsonGenerator.writeNumber(object.getLongitude());
    if (object.getAddress() != null) {
      jsonGenerator.writeFieldName("address");
      jsonGenerator.writeString(object.getAddress());
    }
    if (object.getPhoneNumber() != null) {
      jsonGenerator.writeFieldName("phoneNumber");
      jsonGenerator.writeString(object.getPhoneNumber());
    }
    jsonGenerator.writeFieldName("distance");
    jsonGenerator.writeNumber(object.getDistance());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
