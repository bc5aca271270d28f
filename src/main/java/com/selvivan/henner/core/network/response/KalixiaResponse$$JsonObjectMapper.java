package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps KalixiaResponse to and from a JSON object with string keys "apiKey" and "url"; any other
 * key is read past and ignored.
 */
public final class KalixiaResponse$$JsonObjectMapper extends JsonMapper<KalixiaResponse> {
    @Override
    public KalixiaResponse parse(JsonParser jsonParser) throws IOException {
        KalixiaResponse instance = new KalixiaResponse();
        // A fresh parser has no current token, so advance once to reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, JSON null included, is skipped whole and yields null
        // rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over the nested content of values parseField did not consume, such as unknown
            // objects or arrays; after a scalar this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(KalixiaResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("apiKey".equals(fieldName)) {
            instance.setApiKey(jsonParser.getValueAsString(null));
        } else if ("url".equals(fieldName)) {
            instance.setUrl(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(KalixiaResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null fields are left out of the output rather than written as JSON null.
        if (object.getApiKey() != null) {
            jsonGenerator.writeStringField("apiKey", object.getApiKey());
        }

        if (object.getUrl() != null) {
            jsonGenerator.writeStringField("url", object.getUrl());
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
