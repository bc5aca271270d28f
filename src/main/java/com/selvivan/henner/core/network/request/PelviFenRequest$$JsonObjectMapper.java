/*
 * Converts a PelviFenRequest to and from JSON. It maps the int under "typeCategories", the string
 * under "codeCategorie" and the nested "localisation" object, the last through the
 * PelviFenCoordinates mapper. parse loops over the keys and hands each to parseField, and
 * serialize writes them in that fixed order.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import java.io.IOException;

public final class PelviFenRequest$$JsonObjectMapper extends JsonMapper<PelviFenRequest> {
  private static final JsonMapper<PelviFenCoordinates> PELVIFENCOORDINATES_MAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  @Override
  public PelviFenRequest parse(JsonParser jsonParser) throws IOException {
    PelviFenRequest instance = new PelviFenRequest();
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
  public void parseField(PelviFenRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("typeCategories".equals(fieldName)) {
      // getValueAsInt falls back to 0 when the value cannot be read as an int, such as JSON null
      // or an object, which matches the field's default.
      instance.setCategoriesType(jsonParser.getValueAsInt());
    }
    else if ("codeCategorie".equals(fieldName)) {
      instance.setCategoryCode(jsonParser.getValueAsString(null));
    }
    else if ("localisation".equals(fieldName)) {
      instance.setLocalisation(PELVIFENCOORDINATES_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(PelviFenRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive is always written, so a request whose type was never set still sends
    // "typeCategories":0.
    jsonGenerator.writeFieldName("typeCategories");
    jsonGenerator.writeNumber(object.getCategoriesType());
    // A null category or a null localisation drops that key; with both null the body is
    // {"typeCategories":n} alone.
    if (object.getCategoryCode() != null) {
      jsonGenerator.writeFieldName("codeCategorie");
      jsonGenerator.writeString(object.getCategoryCode());
    }
    if (object.getLocalisation() != null) {
      jsonGenerator.writeFieldName("localisation");
      PELVIFENCOORDINATES_MAPPER.serialize(object.getLocalisation(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
