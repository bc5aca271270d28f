/*
 * Converts a Document to and from JSON. parse walks the object's keys, and parseField maps the
 * several alias keys of each property onto one setter, so input using any of the alias sets fills
 * the same bean; unknown keys are skipped. serialize always writes the id and writes every other
 * property, under its first, English key, only when it is not null.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Document$$JsonObjectMapper extends JsonMapper<Document> {

  @Override
  public Document parse(JsonParser jsonParser) throws IOException {
    Document instance = new Document();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, so a caller collecting documents from an array gets a null
    // entry for a JSON null element.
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
  public void parseField(Document instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName) || "identifiantDocument".equals(fieldName)) {
      // getValueAsLong reads numbers and numeric strings; a JSON null or text that is not a number
      // gives 0, the same as an absent id.
      instance.setId(jsonParser.getValueAsLong());
    }
    else if ("title".equals(fieldName) || "titre".equals(fieldName) || "libelle".equals(fieldName)) {
      // When several alias keys occur in one object, the last one read wins, since each one just
      // calls the setter.
      instance.setTitle(jsonParser.getValueAsString(null));
    }
    else if ("date".equals(fieldName)) {
      instance.setDate(jsonParser.getValueAsString(null));
    }
    else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
    else if ("name".equals(fieldName) || "nom".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    }
    else if ("content".equals(fieldName) || "data".equals(fieldName) || "fluxBase64".equals(fieldName)) {
      // The base64 content may come as "content", "data" or "fluxBase64"; it is stored as a plain
      // string and is not decoded here.
      instance.setContent(jsonParser.getValueAsString(null));
    }
    else if ("contentType".equals(fieldName) || "typeMime".equals(fieldName) || "mimeType".equals(fieldName)) {
      instance.setContentType(jsonParser.getValueAsString(null));
    }
    else if ("fileName".equals(fieldName) || "nomFichier".equals(fieldName) || "nomDocument".equals(fieldName)) {
      instance.setFileName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Document object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The id is a primitive, so it is always written, as 0 when none was read.
    jsonGenerator.writeFieldName("id");
    jsonGenerator.writeNumber(object.getId());
    if (object.getTitle() != null) {
      jsonGenerator.writeFieldName("title");
      jsonGenerator.writeString(object.getTitle());
    }
    if (object.getDate() != null) {
      jsonGenerator.writeFieldName("date");
      jsonGenerator.writeString(object.getDate());
    }
    if (object.getType() != null) {
      jsonGenerator.writeFieldName("type");
      jsonGenerator.writeString(object.getType());
    }
    if (object.getName() != null) {
      jsonGenerator.writeFieldName("name");
      jsonGenerator.writeString(object.getName());
    }
    if (object.getContent() != null) {
      jsonGenerator.writeFieldName("content");
      jsonGenerator.writeString(object.getContent());
    }
    if (object.getContentType() != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeString(object.getContentType());
    }
    if (object.getFileName() != null) {
      jsonGenerator.writeFieldName("fileName");
      jsonGenerator.writeString(object.getFileName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
