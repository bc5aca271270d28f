/*
 * Converts an Attachment to and from JSON for LoganSquare. parseField accepts several spellings
 * for most fields, French and English, and maps each group to one setter. serialize writes only
 * the first spelling of each group (nomFichier, fluxBase64, typeMime, taille, nom, libelle), so
 * its output reads back into the same fields. The device-only fields of Attachment (its Uri,
 * nameWithoutExt and swipe state) are neither read nor written.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import android.net.Uri;

import java.io.IOException;

public final class Attachment$$JsonObjectMapper extends JsonMapper<Attachment> {

  @Override
  public Attachment parse(JsonParser jsonParser) throws IOException {
    Attachment instance = new Attachment();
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
  public void parseField(Attachment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      // getValueAsLong gives 0 for JSON null or for a value it cannot turn into a number, so a
      // missing or unreadable id stays 0. A numeric string such as "42" becomes 42.
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("nomFichier".equals(fieldName) || "fileName".equals(fieldName) || "nomDocument".equals(fieldName)) {
      instance.setFileName(jsonParser.getValueAsString(null));
    }
    else if ("fluxBase64".equals(fieldName) || "data".equals(fieldName) || "content".equals(fieldName)) {
      instance.setData(jsonParser.getValueAsString(null));
    }
    else if ("typeMime".equals(fieldName) || "mimeType".equals(fieldName) || "contentType".equals(fieldName)) {
      instance.setMimeType(jsonParser.getValueAsString(null));
    }
    else if ("taille".equals(fieldName) || "size".equals(fieldName)) {
      // getValueAsInt works the same way: a size given as 2048 or as "2048" both set 2048, and
      // JSON null sets 0.
      instance.setSize(jsonParser.getValueAsInt());
    }
    else if ("nom".equals(fieldName) || "name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("libelle".equals(fieldName) || "label".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    }
    else if ("extension".equals(fieldName)) {
      instance.setExtension(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Attachment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and taille are primitives, so they are always written, as 0 when they were never set.
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.getId());
    // getFileName falls back to name when fileName is null. An attachment holding only the name
    // "scan.pdf" is therefore written with nomFichier "scan.pdf" as well as nom, and parsing it
    // back sets fileName too.
    if (object.getFileName() != null) {
      jsonGenerator.writeFieldName("nomFichier");
      jsonGenerator.writeString(object.getFileName());
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("fluxBase64");
      jsonGenerator.writeString(object.getData());
    }
    if (object.getMimeType() != null) {
      jsonGenerator.writeFieldName("typeMime");
      jsonGenerator.writeString(object.getMimeType());
    }
    jsonGenerator.writeFieldName("taille");
    jsonGenerator.writeNumber(object.getSize());
    if (object.getName() != null) {
      jsonGenerator.writeFieldName("nom");
      jsonGenerator.writeString(object.getName());
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("libelle");
      jsonGenerator.writeString(object.getLabel());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeFieldName("description");
      jsonGenerator.writeString(object.getDescription());
    }
    if (object.getExtension() != null) {
      jsonGenerator.writeFieldName("extension");
      jsonGenerator.writeString(object.getExtension());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
