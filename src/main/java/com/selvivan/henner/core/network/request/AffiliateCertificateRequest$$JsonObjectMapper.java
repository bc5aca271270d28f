/*
 * Converts AffiliateCertificateRequest to and from a JSON object with two string keys, using
 * LoganSquare over a Jackson streaming parser and generator. parse walks the object's fields and
 * hands each one to parseField, which ignores unknown keys. serialize writes only non-null fields,
 * and its writeStartAndEnd flag decides whether it emits the enclosing braces itself.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AffiliateCertificateRequest$$JsonObjectMapper extends JsonMapper<AffiliateCertificateRequest> {

  @Override
  public AffiliateCertificateRequest parse(JsonParser piJsonParser) throws IOException {
    AffiliateCertificateRequest object = new AffiliateCertificateRequest();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (piJsonParser.getCurrentToken() == null) {
      piJsonParser.nextToken();
    }
    // Any non-object value, such as an array or a bare string, is skipped whole and yields null.
    if (piJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      piJsonParser.skipChildren();
      return null;
    }
    while (piJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = piJsonParser.getCurrentName();
      piJsonParser.nextToken();
      parseField(object, fieldName, piJsonParser);
      // Skips nested arrays or objects under unrecognised keys so the next nextToken lands on a
      // field name; on scalar values it does nothing.
      piJsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(AffiliateCertificateRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("editionCertificatAffiliation_codeLangue".equals(fieldName)) {
      object.setLanguageCode(piJsonParser.getValueAsString(null));
    }
    else if ("identifiantExterneContrat".equals(fieldName)) {
      object.setExternalContractId(piJsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AffiliateCertificateRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.writeStartObject();
    }
    if (object.getLanguageCode() != null) {
      piJsonGenerator.writeStringField("editionCertificatAffiliation_codeLangue", object.getLanguageCode());
    }
    if (object.getExternalContractId() != null) {
      piJsonGenerator.writeStringField("identifiantExterneContrat", object.getExternalContractId());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.writeEndObject();
    }
  }
}
