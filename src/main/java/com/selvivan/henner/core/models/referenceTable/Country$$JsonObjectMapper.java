/*
 * Converts Country objects to and from JSON through Jackson's streaming API under the LoganSquare
 * JsonMapper contract. parse steps through one JSON object and passes each key to parseField,
 * which fills code, codeDevise, villes and geolocalisationResmed and hands any other key to the
 * GenericKeyValueItem mapper. serialize writes those four keys, then has the parent mapper add its
 * own fields inside the same object.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Country$$JsonObjectMapper extends JsonMapper<Country> {

    private static final JsonMapper<GenericKeyValueItem> parentObjectMapper = LoganSquare.mapperFor(GenericKeyValueItem.class);

    @Override
    public Country parse(JsonParser jsonParser) throws IOException {
        Country instance = new Country();
        // A fresh parser has no current token, so one step reaches the opening brace; a parser
        // already positioned by an enclosing mapper is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as JSON null or an array, yields null; skipChildren moves past an
        // array so an enclosing parse can carry on.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array that parseField left unread, so the next nextToken
            // lands on the following key; after a fully read villes array the parser sits on
            // END_ARRAY and nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Country instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.setCode(jsonParser.getValueAsString(null));
        } else if ("codeDevise".equals(fieldName)) {
            instance.setCurrencyCode(jsonParser.getValueAsString(null));
        } else if ("villes".equals(fieldName)) {
            // Only a real array is read; any other value clears cities to null. Nulls inside are
            // kept, so ["Lyon", null] becomes a two-element list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String _item;
                    _item = jsonParser.getValueAsString(null);
                    list.add(_item);
                }
                instance.setCities(list);
            } else {
                instance.setCities(null);
            }
        } else if ("geolocalisationResmed".equals(fieldName)) {
            instance.setGeolocalisationResmed(jsonParser.getValueAsBoolean());
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Country object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getCode() != null) {
            jsonGenerator.writeStringField("code", object.getCode());
        }

        if (object.getCurrencyCode() != null) {
            jsonGenerator.writeStringField("codeDevise", object.getCurrencyCode());
        }

        // A primitive has no absent state, so the flag is always written, as false when never set.
        jsonGenerator.writeBooleanField("geolocalisationResmed", object.isGeolocalisationResmed());

        java.util.List<String> lister_ = object.getCities();
        if (lister_ != null) {
            jsonGenerator.writeFieldName("villes");
            jsonGenerator.writeStartArray();
            for (java.lang.String listerElement_ : lister_) {
                // Null entries are dropped, so the list ["Lyon", null] is written as ["Lyon"] and
                // reads back one element shorter.
                if (listerElement_ != null) {
                    jsonGenerator.writeString(listerElement_);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Passing false makes the parent write its fields into the object opened here rather than
        // a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
