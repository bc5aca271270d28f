package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps SanteClairResponse to and from a JSON object holding the string key "urlSanteClair".
 */
public final class SanteClairResponse$$JsonObjectMapper extends JsonMapper<SanteClairResponse> {
    @Override
    public SanteClairResponse parse(JsonParser jsonParser) throws IOException {
        SanteClairResponse instance = new SanteClairResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value, JSON null included, yields null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over unknown object or array values so the loop always resumes on a key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SanteClairResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("urlSanteClair".equals(fieldName)) {
            // Null for JSON null, objects and arrays; numbers and booleans come back as their
            // text.
            instance.setSanteClairUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SanteClairResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // A null URL is left out of the output.
        if (object.getSanteClairUrl() != null) {
            jsonGenerator.writeStringField("urlSanteClair", object.getSanteClairUrl());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
