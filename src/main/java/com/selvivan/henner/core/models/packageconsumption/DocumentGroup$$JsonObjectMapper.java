/*
 * Converts a DocumentGroup, with its label, documents and sub-groups, to and from JSON. Each list
 * element goes to the Document or Sub1DocumentGroup mapper, and parse calls parseField per key and
 * then skips whatever was left unread. A list value that is not an array becomes null rather than
 * empty, and serialize then leaves that key out.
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

public final class DocumentGroup$$JsonObjectMapper extends JsonMapper<DocumentGroup> {
  private static final JsonMapper<Document> DOCUMENT_MAPPER = LoganSquare.mapperFor(Document.class);
  private static final JsonMapper<Sub1DocumentGroup> SUB1DOCUMENTGROUP_MAPPER = LoganSquare.mapperFor(Sub1DocumentGroup.class);

  @Override
  public DocumentGroup parse(JsonParser jsonParser) throws IOException {
    DocumentGroup instance = new DocumentGroup();
    // Only a parser with no current token yet is advanced; a nested call starts on the group's own
    // START_OBJECT.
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
      // skipChildren passes over an unknown key's object or array; after a parsed list the parser
      // already sits on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DocumentGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("documents".equals(fieldName)) {
      // A JSON null, scalar or object here sets documents to null, replacing any list read from an
      // earlier duplicate key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Document> collection = new ArrayList<Document>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Document mapper returns null for a null or non-object element, and that null is
          // added, so the list can hold nulls that serialize later skips.
          collection.add(DOCUMENT_MAPPER.parse(jsonParser));
        }
        instance.setDocuments(collection);
      } else {
        instance.setDocuments(null);
      }
    }
    else if ("subGroups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Sub1DocumentGroup> collection = new ArrayList<Sub1DocumentGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(SUB1DOCUMENTGROUP_MAPPER.parse(jsonParser));
        }
        instance.setSubGroups(collection);
      } else {
        instance.setSubGroups(null);
      }
    }
  }

  @Override
  public void serialize(DocumentGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getLabel());
    }
    List<Document> documentsList = object.getDocuments();
    if (documentsList != null) {
      jsonGenerator.writeFieldName("documents");
      jsonGenerator.writeStartArray();
      for (Document element : documentsList) {
        // Null elements are left out, so a list of three holding one null is written as two.
        if (element != null) {
          DOCUMENT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Sub1DocumentGroup> subGroupsList = object.getSubGroups();
    if (subGroupsList != null) {
      jsonGenerator.writeFieldName("subGroups");
      jsonGenerator.writeStartArray();
      for (Sub1DocumentGroup element : subGroupsList) {
        if (element != null) {
          SUB1DOCUMENTGROUP_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
