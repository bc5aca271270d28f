/*
 * Turns the taxonomy object of an FAQ entry into two lists of FAQCategory, read from the keys
 * client and faq-category. parse walks the object key by key. parseField recognises only those two
 * keys, builds a list by running the FAQCategory mapper over each array element, and stores it
 * through the matching setter. serialize writes each list back as a JSON array under the same key,
 * leaving out a list that is null and skipping null elements inside a list.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FAQTaxonomy$$JsonObjectMapper extends JsonMapper<FAQTaxonomy> {
  /**
   * One shared FAQCategory mapper serves both lists, for parsing and for writing.
   */
  private static final JsonMapper<FAQCategory> faqCategoryMapper = LoganSquare.mapperFor(FAQCategory.class);

  @Override
  public FAQTaxonomy parse(JsonParser jsonParser) throws IOException {
    FAQTaxonomy instance = new FAQTaxonomy();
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
  public void parseField(FAQTaxonomy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("client".equals(fieldName)) {
      // Only a JSON array yields a list; any other value, including a JSON null, sets client to
      // null instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<FAQCategory> collection1 = new ArrayList<FAQCategory>();
        FAQCategory tempInstance1;
        // Each nextToken moves onto the first token of the next element, where the category mapper
        // expects to start. An element that is not an object comes back as null and is still
        // added, so the list can hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempInstance1 = faqCategoryMapper.parse(jsonParser);
          collection1.add(tempInstance1);
        }
        // An empty JSON array gives an empty list here, which serialize writes back as [], whereas
        // a null list is left out entirely.
        instance.setClient(collection1);
      } else {
        instance.setClient(null);
      }
    }
    else if ("faq-category".equals(fieldName)) {
      // Follows the same steps as for client, with the result stored through setFaqCategories.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {

        ArrayList<FAQCategory> collection1 = new ArrayList<FAQCategory>();
        FAQCategory tempInstance1;
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          tempInstance1 = faqCategoryMapper.parse(jsonParser);
          collection1.add(tempInstance1);
        }
        instance.setFaqCategories(collection1);
      } else {
        instance.setFaqCategories(null);
      }
    }
  }

  @Override
  public void serialize(FAQTaxonomy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<FAQCategory> lista = object.getClient();
    if (lista != null) {
      jsonGenerator.writeFieldName("client");
      jsonGenerator.writeStartArray();

      // Null entries, which parsing produces from non-object elements, are dropped on output; for
      // example, an array holding one object and one null is written back with only the object.
      for (FAQCategory faqCategory1 : lista) {
        if (faqCategory1 != null) {
          faqCategoryMapper.serialize(faqCategory1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<FAQCategory> lista1 = object.getFaqCategories();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("faq-category");
      jsonGenerator.writeStartArray();

      for (FAQCategory faqCategory1 : lista1) {
        if (faqCategory1 != null) {
          faqCategoryMapper.serialize(faqCategory1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
