/*
 * Converts a Documents object, made of a contract id, a label, a flat list of documents and a list
 * of document groups, to and from JSON. parse reads key by key through parseField and hands list
 * elements to the Document and DocumentGroup mappers; each group parses its own documents and
 * sub-groups, so one call reads the whole tree. serialize writes the tree back the same way,
 * leaving out null fields and null elements and using English keys only.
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

public final class Documents$$JsonObjectMapper extends JsonMapper<Documents> {
  private static final JsonMapper<Document> DOCUMENT_MAPPER = LoganSquare.mapperFor(Document.class);
  private static final JsonMapper<DocumentGroup> DOCUMENTGROUP_MAPPER = LoganSquare.mapperFor(DocumentGroup.class);

  @Override
  public Documents parse(JsonParser jsonParser) throws IOException {
    Documents instance = new Documents();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar returns null; an array at the top is skipped whole.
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
  public void parseField(Documents instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only the exact key "contractId" is recognized, and a numeric value is kept as its text.
    if ("contractId".equals(fieldName)) {
      instance.setContractId(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    }
    else if ("documents".equals(fieldName)) {
      // A non-array value sets documents to null, and if the key appears twice the later value
      // wins, even when it is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Document> collection = new ArrayList<Document>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(DOCUMENT_MAPPER.parse(jsonParser));
        }
        instance.setDocuments(collection);
      } else {
        instance.setDocuments(null);
      }
    }
    else if ("documentGroups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DocumentGroup> collection = new ArrayList<DocumentGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The DocumentGroup mapper returns null for a non-object element, and that null is kept
          // in the list.
          collection.add(DOCUMENTGROUP_MAPPER.parse(jsonParser));
        }
        instance.setDocumentGroups(collection);
      } else {
        instance.setDocumentGroups(null);
      }
    }
  }

  @Override
  public void serialize(Documents object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getContractId() != null) {
      jsonGenerator.writeFieldName("contractId");
      jsonGenerator.writeString(object.getContractId());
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
        if (element != null) {
          DOCUMENT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DocumentGroup> documentGroupsList = object.getDocumentGroups();
    if (documentGroupsList != null) {
      jsonGenerator.writeFieldName("documentGroups");
      jsonGenerator.writeStartArray();
      // Null groups are skipped on output, so the written array can be shorter than the list.
      for (DocumentGroup element : documentGroupsList) {
        if (element != null) {
          DOCUMENTGROUP_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
