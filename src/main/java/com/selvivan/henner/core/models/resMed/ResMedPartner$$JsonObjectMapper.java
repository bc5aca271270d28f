/*
 * Converts partner JSON to and from ResMedPartner. parse checks that the value is an object, then
 * walks its keys and hands each one to parseField, which accepts an English or a French key for
 * every field and passes the nested coordinates to the coordinates mapper. serialize writes only
 * the English keys and leaves out null fields. For example, {"nom":"A","prenom":"B"} comes back as
 * {"firstName":"B","lastName":"A"}.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;

import java.io.IOException;

public final class ResMedPartner$$JsonObjectMapper extends JsonMapper<ResMedPartner> {
  /**
   * Looked up once when the class loads, then shared by every parse and serialize call of this
   * mapper.
   */
  private static final JsonMapper<PelviFenCoordinates> PELVIFENCOORDINATES_MAPPER = LoganSquare.mapperFor(PelviFenCoordinates.class);

  @Override
  public ResMedPartner parse(JsonParser jsonParser) throws IOException {
    ResMedPartner instance = new ResMedPartner();
    // A parser that has not been advanced yet has no current token, so it is first moved onto one
    // for the check below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, is skipped whole and gives null rather
    // than an empty partner.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array value that parseField did not read, such as one under
      // an unknown key, so the next loop step lands on a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResMedPartner instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both spellings fill the same field, so when both appear the one read last wins.
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("firstName".equals(fieldName) || "prenom".equals(fieldName)) {
      instance.setFirstName(jsonParser.getValueAsString(null));
    }
    else if ("lastName".equals(fieldName) || "nom".equals(fieldName)) {
      instance.setLastName(jsonParser.getValueAsString(null));
    }
    else if ("speciality".equals(fieldName) || "specialite".equals(fieldName)) {
      instance.setSpeciality(jsonParser.getValueAsString(null));
    }
    else if ("coordinates".equals(fieldName) || "localisation".equals(fieldName)) {
      instance.setCoordinates(PELVIFENCOORDINATES_MAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(ResMedPartner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (object.getFirstName() != null) {
      jsonGenerator.writeFieldName("firstName");
      jsonGenerator.writeString(object.getFirstName());
    }
    if (object.getLastName() != null) {
      jsonGenerator.writeFieldName("lastName");
      jsonGenerator.writeString(object.getLastName());
    }
    if (object.getSpeciality() != null) {
      jsonGenerator.writeFieldName("speciality");
      jsonGenerator.writeString(object.getSpeciality());
    }
    if (object.getCoordinates() != null) {
      jsonGenerator.writeFieldName("coordinates");
      // True makes the nested mapper write its own braces, because a field value needs a complete
      // object.
      PELVIFENCOORDINATES_MAPPER.serialize(object.getCoordinates(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
