package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.JsonMapper;

import jackson.JsonGenerator;
import jackson.JsonParser;
import jackson.JsonToken;

import java.io.IOException;

public final class AffiliateCertificateRequest$$JsonObjectMapper extends JsonMapper<AffiliateCertificateRequest> {

  @Override
  public AffiliateCertificateRequest parse(JsonParser piJsonParser) throws IOException {
    AffiliateCertificateRequest object = new AffiliateCertificateRequest();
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
  public void parseField(AffiliateCertificateRequest object, String fieldName, JsonParser piJsonParser) throws IOException {
    if ("editionCertificatAffiliation_codeLangue".equals(fieldName)) {
      object.setLanguageCode(piJsonParser.K(null));
    }
    else if ("identifiantExterneContrat".equals(fieldName)) {
      object.setExternalContractId(piJsonParser.K(null));
    }
  }

  @Override
  public void serialize(AffiliateCertificateRequest object, JsonGenerator piJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      piJsonGenerator.F();
    }
    if (object.getLanguageCode() != null) {
      piJsonGenerator.K("editionCertificatAffiliation_codeLangue", object.getLanguageCode());
    }
    if (object.getExternalContractId() != null) {
      piJsonGenerator.K("identifiantExterneContrat", object.getExternalContractId());
    }
    if (writeStartAndEnd) {
      piJsonGenerator.g();
    }
  }
}
