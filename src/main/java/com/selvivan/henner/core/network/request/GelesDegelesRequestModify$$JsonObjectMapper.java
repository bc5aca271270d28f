package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.decomptedegeles.common.model.DonneeModified;

import jackson.JsonGenerator;
import jackson.JsonParser;
import jackson.JsonToken;

import java.io.IOException;

public final class GelesDegelesRequestModify$$JsonObjectMapper extends JsonMapper<GelesDegelesRequestModify> {
  /**
   * Looked up once when the class loads, then reused for every parse and serialize.
   */
  private static final JsonMapper<DonneeModified> DONNEEMODIFIED__JSONOBJECTMAPPER = LoganSquare.mapperFor(DonneeModified.class);

  @Override
  public GelesDegelesRequestModify parse(JsonParser piJsonParser) throws IOException {
    GelesDegelesRequestModify object = new GelesDegelesRequestModify();
    if (piJsonParser.h() == null) {
      piJsonParser.c0();
    }
    if (piJsonParser.h() != JsonToken.START_OBJECT) {
      piJsonParser.g0();
      return null;
    }
    while (piJsonParser.c0() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.g();
      piJsonParser.c0();
      parseField(object, fieldName, piJsonParser);
      piJsonParser.g0();
    }
    return object;
  }

  @Override
  public void parseField(GelesDegelesRequestModify object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("cleAuthentification".equals(fieldName)) {
      object.setAuthKey(piJsonParser.K(null));
    }
    else if ("codeLangue".equals(fieldName)) {
      object.setLanguageCode(piJsonParser.K(null));
    }
    else if ("contexteMetropoleInternational".equals(fieldName)) {
      object.setMetropoleContext(piJsonParser.K(null));
    }
    else if ("donnees".equals(fieldName)) {
      object.setDonneeModified(DONNEEMODIFIED__JSONOBJECTMAPPER.parse(piJsonParser));
    }
    else if ("identifiantAyantDroitConnecte".equals(fieldName)) {
      object.setBeneficiaryId(piJsonParser.K(null));
    }
    else if ("identifiantClient".equals(fieldName)) {
      // The value read here is narrowed to float before it is stored.
      object.setClientId((float) piJsonParser.x());
    }
  }

  @Override
  public void serialize(GelesDegelesRequestModify object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.F();
    }
    if (object.getAuthKey() != null) {
      piJsonGenerator.K("cleAuthentification", object.getAuthKey());
    }
    if (object.getLanguageCode() != null) {
      piJsonGenerator.K("codeLangue", object.getLanguageCode());
    }
    if (object.getMetropoleContext() != null) {
      piJsonGenerator.K("contexteMetropoleInternational", object.getMetropoleContext());
    }
    if (object.getDonneeModified() != null) {
      piJsonGenerator.h("donnees");
      DONNEEMODIFIED__JSONOBJECTMAPPER.serialize(object.getDonneeModified(), piJsonGenerator, true);
    }
    if (object.getBeneficiaryId() != null) {
      piJsonGenerator.K("identifiantAyantDroitConnecte", object.getBeneficiaryId());
    }
    piJsonGenerator.w("identifiantClient", object.getClientId());
    if (writeStartAndEnd) {
      piJsonGenerator.g();
    }
  }
}
