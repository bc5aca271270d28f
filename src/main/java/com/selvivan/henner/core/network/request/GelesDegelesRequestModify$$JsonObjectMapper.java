/*
 * Converts GelesDegelesRequestModify to and from JSON, using the same five keys as the
 * GelesDegelesRequest mapper plus "donnees", whose value is a nested DonneeModified object handled
 * by its own mapper. parse dispatches each key through parseField and ignores unknown keys.
 * serialize writes non-null strings, the nested object when present, and the client id always.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.decomptedegeles.common.model.DonneeModified;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GelesDegelesRequestModify$$JsonObjectMapper extends JsonMapper<GelesDegelesRequestModify> {
  /**
   * Obtained once from LoganSquare at class initialisation and shared by parsing and serialising.
   */
  private static final JsonMapper<DonneeModified> DONNEEMODIFIED__JSONOBJECTMAPPER = LoganSquare.mapperFor(DonneeModified.class);

  @Override
  public GelesDegelesRequestModify parse(JsonParser piJsonParser) throws IOException {
    GelesDegelesRequestModify object = new GelesDegelesRequestModify();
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
  public void parseField(GelesDegelesRequestModify object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("cleAuthentification".equals(fieldName)) {
      object.setAuthKey(piJsonParser.getValueAsString(null));
    }
    else if ("codeLangue".equals(fieldName)) {
      object.setLanguageCode(piJsonParser.getValueAsString(null));
    }
    else if ("contexteMetropoleInternational".equals(fieldName)) {
      object.setMetropoleContext(piJsonParser.getValueAsString(null));
    }
    else if ("donnees".equals(fieldName)) {
      // The nested mapper is handed the parser positioned on the value's first token, and whatever
      // it returns, including null, replaces the current field.
      object.setDonneeModified(DONNEEMODIFIED__JSONOBJECTMAPPER.parse(piJsonParser));
    }
    else if ("identifiantAyantDroitConnecte".equals(fieldName)) {
      object.setBeneficiaryId(piJsonParser.getValueAsString(null));
    }
    else if ("identifiantClient".equals(fieldName)) {
      // Values that can't be read as a number become 0.0, and the float cast rounds ids beyond
      // 16,777,216; for example, 16,777,217 reads back as 16,777,216.
      object.setClientId((float) piJsonParser.getValueAsDouble());
    }
  }

  @Override
  public void serialize(GelesDegelesRequestModify object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    if (object.getAuthKey() != null) {
      piJsonGenerator.writeStringField("cleAuthentification", object.getAuthKey());
    }
    if (object.getLanguageCode() != null) {
      piJsonGenerator.writeStringField("codeLangue", object.getLanguageCode());
    }
    if (object.getMetropoleContext() != null) {
      piJsonGenerator.writeStringField("contexteMetropoleInternational", object.getMetropoleContext());
    }
    if (object.getDonneeModified() != null) {
      piJsonGenerator.writeFieldName("donnees");
      // true tells the nested mapper to open and close its own object, giving "donnees": {...}
      // inside this one.
      DONNEEMODIFIED__JSONOBJECTMAPPER.serialize(object.getDonneeModified(), piJsonGenerator, true);
    }
    if (object.getBeneficiaryId() != null) {
      piJsonGenerator.writeStringField("identifiantAyantDroitConnecte", object.getBeneficiaryId());
    }
    // A primitive can't be checked for null, so 0.0 is sent when no client id was set.
    piJsonGenerator.writeNumberField("identifiantClient", object.getClientId());
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
