/*
 * Maps FAQItem JSON by layering one extra key, pure_taxonomies, on top of the WordpressItem
 * mapper. parse creates the concrete FAQItem and loops over its keys. parseField reads
 * pure_taxonomies through the FAQTaxonomy mapper and passes every other key to the parent mapper,
 * which fills the inherited fields on the same instance. serialize writes pure_taxonomies first
 * and then lets the parent mapper append its keys to the same object.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FAQItem$$JsonObjectMapper extends JsonMapper<FAQItem> {
  /**
   * Both mappers are looked up once, when the class loads, and are shared by all calls.
   */
  private static final JsonMapper<WordpressItem> parentObjectMapper = LoganSquare.mapperFor(WordpressItem.class);
  private static final JsonMapper<FAQTaxonomy> faqTaxonomyMapper = LoganSquare.mapperFor(FAQTaxonomy.class);

  @Override
  public FAQItem parse(JsonParser jsonParser) throws IOException {
    FAQItem instance = new FAQItem();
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
  public void parseField(FAQItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pure_taxonomies".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so a JSON null here leaves
      // pureTaxonomies null.
      instance.setPureTaxonomies(faqTaxonomyMapper.parse(jsonParser));
    } else {
      // Every key other than pure_taxonomies reaches the parent mapper, which ignores any key it
      // doesn't recognise.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FAQItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getPureTaxonomies() != null) {
      jsonGenerator.writeFieldName("pure_taxonomies");
      faqTaxonomyMapper.serialize(object.getPureTaxonomies(), jsonGenerator, true);
    }

    // false tells the parent mapper not to open or close an object of its own, so its date, id,
    // link and title keys land inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
