package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps MyDemandsResponse to and from a JSON object holding the single integer key
 * "delaiTraitementEnJours".
 */
public final class MyDemandsResponse$$JsonObjectMapper extends JsonMapper<MyDemandsResponse> {
    @Override
    public MyDemandsResponse parse(JsonParser jsonParser) throws IOException {
        MyDemandsResponse instance = new MyDemandsResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, yields null instead of an instance.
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
    public void parseField(MyDemandsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("delaiTraitementEnJours".equals(fieldName)) {
            // JSON null maps to a null Integer; a string or a number outside the int range makes
            // getIntValue throw instead.
            instance.setProcessingDelayInDays((jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : Integer.valueOf(jsonParser.getIntValue()));
        }
    }

    @Override
    public void serialize(MyDemandsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null delay is omitted rather than written as JSON null.
        if (object.getProcessingDelayInDays() != null) {
            jsonGenerator.writeNumberField("delaiTraitementEnJours", object.getProcessingDelayInDays().intValue());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
