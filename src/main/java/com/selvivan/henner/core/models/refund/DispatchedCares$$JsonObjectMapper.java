/*
 * Converts DispatchedCares to and from JSON with Jackson's streaming API. parse steps through one
 * object and hands each value to parseField. The families array goes item by item through the
 * shared ActFamily mapper. serialize writes the families back under familles, a key the parser
 * accepts, and writes label and currency only when they are non-null.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps DispatchedCares with the keys "label", "currency", "amount", "familles". Unknown keys are skipped.
 */
public final class DispatchedCares$$JsonObjectMapper extends JsonMapper<DispatchedCares> {
  /**
   * Fetched once and reused for every family element, in both directions.
   */
  private static final JsonMapper<ActFamily> ACT_FAMILY_MAPPER = LoganSquare.mapperFor(ActFamily.class);

  @Override
  public DispatchedCares parse(JsonParser jsonParser) throws IOException {
    DispatchedCares instance = new DispatchedCares();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null; skipChildren first steps over it whole if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever parseField left unread, such as an object under an unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DispatchedCares instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("label".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setLabel(jsonParser.getValueAsString(null));
    } else if ("currency".equals(fieldName) || "codeDevise".equals(fieldName)) {
      instance.setCurrency(jsonParser.getValueAsString(null));
    } else if ("amount".equals(fieldName) || "montant".equals(fieldName)) {
      instance.setAmount(jsonParser.getValueAsDouble());
    } else if ("familles".equals(fieldName) || "families".equals(fieldName) || "famillesActes".equals(fieldName)) {
      // Any value that is not an array, JSON null included, sets the families to null. This
      // replaces the empty list the model starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ActFamily> collection = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // ActFamily's parse returns null for an element that is not an object, and such elements
          // are dropped. An array holding one object and one null therefore yields a one-item
          // list.
          ActFamily value = ACT_FAMILY_MAPPER.parse(jsonParser);
          if (value != null) {
            collection.add(value);
          }
        }
        instance.setFamilies(collection);
      } else {
        instance.setFamilies(null);
      }
    }
  }

  @Override
  public void serialize(DispatchedCares object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLabel() != null) {
      jsonGenerator.writeStringField("label", object.getLabel());
    }
    if (object.getCurrency() != null) {
      jsonGenerator.writeStringField("currency", object.getCurrency());
    }
    // The amount is a primitive, so it is always written, as 0.0 when unset.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    final List<ActFamily> listFamilies = object.getFamilies();
    if (listFamilies != null) {
      jsonGenerator.writeFieldName("familles");
      jsonGenerator.writeStartArray();
      for (ActFamily element : listFamilies) {
        if (element != null) {
          ACT_FAMILY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
