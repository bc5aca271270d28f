/*
 * Maps a GooglePlaceDetailsResponse with type parameter T to and from JSON, passing the result
 * field to the mapper for T and handling status as a plain string. The constructor first registers
 * this instance in the shared mapper table and only then asks LoganSquare for the mapper of T.
 * parse, parseField and serialize follow the same field-by-field walk as the other response
 * mappers in this package.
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

public final class GooglePlaceDetailsResponse$$JsonObjectMapper<T> extends JsonMapper<GooglePlaceDetailsResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public GooglePlaceDetailsResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registering this instance under its own type before the lookup means a nested request
	    // for the same parameterized type, made while the mapper for T is being built, reuses this
	    // instance instead of building another.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	@Override
	public GooglePlaceDetailsResponse<T> parse(JsonParser jsonParser) throws IOException {
		GooglePlaceDetailsResponse<T> instance = new GooglePlaceDetailsResponse<T>();
		// Moves a fresh parser onto its first token; a parser that is already positioned is left
		// alone.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input gives null, after skipping past any array so the caller stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips an unread nested value, such as an unknown field holding an object, so the
			// loop resumes at the next field name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(GooglePlaceDetailsResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("result".equals(fieldName)) {
			// The mapper for T starts reading at the result value's first token, which the
			// nextToken in parse has already reached.
			instance.setResult(classJsonMapper.parse(jsonParser));
		} else if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(GooglePlaceDetailsResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getResult() != null) {
			jsonGenerator.writeFieldName("result");
			// Only the field name has been written so far, so true makes the mapper for T write
			// its own opening and closing braces.
			classJsonMapper.serialize(object.getResult(), jsonGenerator, true);
		}
		if (object.getStatus() != null) {
			jsonGenerator.writeStringField("status", object.getStatus());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
