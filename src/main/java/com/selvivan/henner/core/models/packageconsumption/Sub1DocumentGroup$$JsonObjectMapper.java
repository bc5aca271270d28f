/*
 * Converts Sub1DocumentGroup to and from JSON with Jackson's streaming API, handing each document
 * to the Document mapper. parseField reads the label from "label" or "libelle" and reads the
 * documents array. serialize writes "label" and "documents" and leaves out nulls.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Sub1DocumentGroup$$JsonObjectMapper extends JsonMapper<Sub1DocumentGroup> {
  private static final JsonMapper<Document> DOCUMENT_MAPPER = LoganSquare.mapperFor(Document.class);

  @Override
  public Sub1DocumentGroup parse(JsonParser jsonParser) throws IOException {
    Sub1DocumentGroup instance = new Sub1DocumentGroup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped whole and gives null instead of an empty group.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested value that parseField did not read, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sub1DocumentGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("documents".equals(fieldName)) {
      // A non-array value, JSON null included, sets documents to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Document> collection = new ArrayList<Document>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element starts at its own opening token. A null element yields null from the
          // Document mapper and is kept in the list.
          collection.add(DOCUMENT_MAPPER.parse(jsonParser));
        }
        instance.setDocuments(collection);
      } else {
        instance.setDocuments(null);
      }
    }
  }

  @Override
  public void serialize(Sub1DocumentGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    List<Document> documentsList = object.getDocuments();
    // A null list is omitted, while an empty one is written as [].
    if (documentsList != null) {
      jsonGenerator.writeFieldName("documents");
      jsonGenerator.writeStartArray();
      for (Document element : documentsList) {
        // Null documents are skipped, so a list read in with nulls comes out shorter.
        if (element != null) {
          DOCUMENT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
