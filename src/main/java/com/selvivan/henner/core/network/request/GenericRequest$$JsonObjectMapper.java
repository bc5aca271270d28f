/*
 * Converts the generic request envelope to and from JSON. The "donnees" payload goes to a mapper
 * built for the concrete type argument, and the three string fields are read and written directly.
 * One instance serves one parameterization, so the payload mapper is fixed at construction and
 * then shared by parse, parseField and serialize.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GenericRequest$$JsonObjectMapper<T> extends JsonMapper<GenericRequest<T>> {

  private final JsonMapper<T> valueMapper;

  /**
   * Puts this mapper into typeMap under type1 before resolving the payload type type2, so a
   * payload that refers back to the same parameterized envelope finds this instance in the map
   * instead of building another one.
   */
  public GenericRequest$$JsonObjectMapper(ParameterizedType type1, ParameterizedType type2, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap) {
    typeMap.put(type1, this);
    valueMapper = LoganSquare.mapperFor(type2, typeMap);
  }

  @Override
  public GenericRequest<T> parse(JsonParser jsonParser) throws IOException {
    GenericRequest<T> object = new GenericRequest<T>();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(GenericRequest<T> object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("donnees".equals(fieldName)) {
      object.setData(valueMapper.parse(jsonParser));
    }
    else if ("codeLangue".equals(fieldName)) {
      // getValueAsString turns JSON null into null and a number into its text, so 12 becomes "12".
      object.setCodeLangue(jsonParser.getValueAsString(null));
    }
    else if ("identifiantClient".equals(fieldName)) {
      object.setIdentifiantClient(jsonParser.getValueAsString(null));
    }
    else if ("uidDevice".equals(fieldName)) {
      object.setUidDevice(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GenericRequest<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a request built before log-in, with no client
    // id and no device uid, carries just "donnees" and "codeLangue".
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("donnees");
      valueMapper.serialize(object.getData(), jsonGenerator, true);
    }
    if (object.getCodeLangue() != null) {
      jsonGenerator.writeStringField("codeLangue", object.getCodeLangue());
    }
    if (object.getIdentifiantClient() != null) {
      jsonGenerator.writeStringField("identifiantClient", object.getIdentifiantClient());
    }
    if (object.getUidDevice() != null) {
      jsonGenerator.writeStringField("uidDevice", object.getUidDevice());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
