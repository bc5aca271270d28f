/*
 * Converts PackageConsumption to and from JSON with Jackson's streaming API, handing each act line
 * to the ActLine mapper. parse loops over one object's fields, and parseField sets the scalar
 * fields, the two string lists and the act lines from their accepted names, ignoring any other
 * name. serialize writes back only the first name of each field, omits null fields and null list
 * entries, and adds braces only when writeStartAndEnd is true.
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

public final class PackageConsumption$$JsonObjectMapper extends JsonMapper<PackageConsumption> {
  private static final JsonMapper<ActLine> ACTLINE_MAPPER = LoganSquare.mapperFor(ActLine.class);

  @Override
  public PackageConsumption parse(JsonParser jsonParser) throws IOException {
    PackageConsumption instance = new PackageConsumption();
    // A parser that has not started has no current token, so it is advanced once to reach the
    // first one.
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
      // Skips any object or array value left unread. After an array that parseField consumed, the
      // current token is already the closing bracket, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageConsumption instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName) || "identifiant".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    }
    else if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    }
    else if ("label".equals(fieldName) || "actLabel".equals(fieldName) || "libelle".equals(fieldName)) {
      instance.setActLabel(jsonParser.getValueAsString(null));
    }
    else if ("labels".equals(fieldName) || "libelles".equals(fieldName)) {
      // Any value other than an array, JSON null included, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setLabels(collection);
      } else {
        instance.setLabels(null);
      }
    }
    else if ("descriptions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(jsonParser.getValueAsString(null));
        }
        instance.setDescriptions(collection);
      } else {
        instance.setDescriptions(null);
      }
    }
    else if ("actLines".equals(fieldName) || "lignesActes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ActLine> collection = new ArrayList<ActLine>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back null from the ActLine
          // mapper and is still added, so the list can hold nulls.
          collection.add(ACTLINE_MAPPER.parse(jsonParser));
        }
        instance.setActLines(collection);
      } else {
        instance.setActLines(null);
      }
    }
  }

  @Override
  public void serialize(PackageConsumption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeFieldName("id");
      jsonGenerator.writeString(object.getId());
    }
    if (object.getCode() != null) {
      jsonGenerator.writeFieldName("code");
      jsonGenerator.writeString(object.getCode());
    }
    if (object.getActLabel() != null) {
      // actLabel goes out under "label", its first accepted name.
      jsonGenerator.writeFieldName("label");
      jsonGenerator.writeString(object.getActLabel());
    }
    List<String> labelsList = object.getLabels();
    // A null list is left out, while an empty one is written as [].
    if (labelsList != null) {
      jsonGenerator.writeFieldName("labels");
      jsonGenerator.writeStartArray();
      for (String element : labelsList) {
        // Null entries are dropped, so ["a", null] read in is written out as ["a"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> descriptionsList = object.getDescriptions();
    if (descriptionsList != null) {
      jsonGenerator.writeFieldName("descriptions");
      jsonGenerator.writeStartArray();
      for (String element : descriptionsList) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ActLine> actLinesList = object.getActLines();
    if (actLinesList != null) {
      jsonGenerator.writeFieldName("actLines");
      jsonGenerator.writeStartArray();
      for (ActLine element : actLinesList) {
        if (element != null) {
          // Passing true makes the ActLine mapper write its own braces for each element.
          ACTLINE_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
