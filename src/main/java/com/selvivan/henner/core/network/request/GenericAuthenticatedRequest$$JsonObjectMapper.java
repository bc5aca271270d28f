/*
 * Generic LoganSquare mapper for GenericAuthenticatedRequest<T>. It handles the two keys declared
 * on that class and delegates every other key, and the rest of serialisation, to the mapper for
 * GenericRequest<T>. Parsing and writing therefore both work on one flat JSON object combining the
 * subclass and parent fields.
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

public final class GenericAuthenticatedRequest$$JsonObjectMapper<T> extends JsonMapper<GenericAuthenticatedRequest<T>> {

  private final JsonMapper<T> valueMapper;
  private JsonMapper<GenericRequest<T>> parentObjectMapper;

  public GenericAuthenticatedRequest$$JsonObjectMapper(ParameterizedType type1, ParameterizedType type2, SimpleArrayMap<ParameterizedType, JsonMapper> typeMap) {
    // This instance is registered under type1 before type2 is resolved through typeMap, so a
    // nested reference back to the same parameterized type can find this mapper there instead of
    // building a new one.
    typeMap.put(type1, this);
    valueMapper = LoganSquare.mapperFor(type2, typeMap);
    // The anonymous ParameterizedType subclass captures GenericRequest<T> as a generic type for
    // LoganSquare to look up.
    parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericRequest<T>>() {
    });
  }

  @Override
  public GenericAuthenticatedRequest<T> parse(JsonParser piJsonParser) throws IOException {
    GenericAuthenticatedRequest<T> object = new GenericAuthenticatedRequest<T>();
    if (piJsonParser.getCurrentToken() == null) {
      piJsonParser.nextToken();
    }
    if (piJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      piJsonParser.skipChildren();
      return null;
    }
    while (piJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.getCurrentName();
      piJsonParser.nextToken();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(GenericAuthenticatedRequest<T> object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("cleAuthentification".equals(fieldName)) {
      object.setAuthKey(piJsonParser.getValueAsString(null));
    }
    else if ("identifiantAyantDroitConnecte".equals(fieldName)) {
      object.setBeneficiaryId(piJsonParser.getValueAsString(null));
    }
    else {
      // Keys not handled here fall through to the parent mapper, so keys belonging to
      // GenericRequest are parsed by its mapper into the same object.
      parentObjectMapper.parseField(object, fieldName, piJsonParser);
    }
  }

  @Override
  public void serialize(GenericAuthenticatedRequest<T> object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    if (object.getAuthKey() != null) {
      piJsonGenerator.writeStringField("cleAuthentification", object.getAuthKey());
    }
    if (object.getBeneficiaryId() != null) {
      piJsonGenerator.writeStringField("identifiantAyantDroitConnecte", object.getBeneficiaryId());
    }
    // false makes the parent write its fields into this already opened object rather than a nested
    // one, so the two auth keys always precede the parent's keys.
    parentObjectMapper.serialize(object, piJsonGenerator, false);
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
