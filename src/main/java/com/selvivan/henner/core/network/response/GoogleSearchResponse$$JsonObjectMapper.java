/*
 * Maps a GoogleSearchResponse with type parameter T to and from JSON. It reads and writes a
 * next_page_token string, a status string and a results array whose elements go through the mapper
 * for T. The constructor registers this instance in the shared table before fetching the mapper
 * for T. parse then walks the object's fields and hands each to parseField, and serialize writes
 * the non-null properties back under the same JSON names.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class GoogleSearchResponse$$JsonObjectMapper<T> extends JsonMapper<GoogleSearchResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public GoogleSearchResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registering first lets a lookup for the same parameterized type, made while the mapper
	    // for T is being built, get this instance rather than a new one.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	@Override
	public GoogleSearchResponse<T> parse(JsonParser jsonParser) throws IOException {
		GoogleSearchResponse<T> instance = new GoogleSearchResponse<T>();
		// A parser that has not been advanced yet is moved onto its first token before the object
		// check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object gives null, after skipping its contents so the caller's parser
		// stays aligned.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips a nested value that parseField did not read, for example an unknown field
			// holding an array, so the next step reaches the following field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GoogleSearchResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
		// The JSON name uses underscores while the property does not; serialize writes the same
		// underscored name back.
		if ("next_page_token".equals(fieldName)) {
			instance.setNextPageToken(jsonParser.getValueAsString(null));
		} else if ("results".equals(fieldName)) {
			// An empty array gives an empty list, while JSON null or any other non-array value
			// sets results to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<T> list = new ArrayList<T>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
						// Each nextToken moves onto an element's first token and the mapper for T
						// parses from there; the loop ends once nextToken returns the array's
						// closing token.
						list.add(classJsonMapper.parse(jsonParser));
				}
				instance.setResults(list);
			} else {
				instance.setResults(null);
			}
		} else if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(GoogleSearchResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getNextPageToken() != null) {
			jsonGenerator.writeStringField("next_page_token", object.getNextPageToken());
		}
		// A null list leaves the results field out entirely instead of writing an empty array.
		java.util.List<T> lslist = object.getResults();
		if (lslist != null) {
			jsonGenerator.writeFieldName("results");
			jsonGenerator.writeStartArray();
			
			for (T lslistItem : lslist) {
				// Null elements are skipped, so a list of three with a null in the middle is
				// written as a two-element array.
				if (lslistItem != null) {
					// true because each array element needs its own braces, which the mapper for T
					// writes when asked.
					classJsonMapper.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getStatus() != null) {
			jsonGenerator.writeStringField("status", object.getStatus());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
