package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import i7.d_2;
import i7.g_2;
import i7.j_2;

import java.io.IOException;

/**
 * Mapper for GooglePlaceDetailsResponse, whose result has the type parameter T and is handled by
 * the mapper resolved for objectType.
 */
public final class GooglePlaceDetailsResponse$$JsonObjectMapper<T> extends JsonMapper<GooglePlaceDetailsResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public GooglePlaceDetailsResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // This mapper is registered under type before objectType is looked up. A lookup that
	    // reaches the same type again then reuses this instance instead of building another.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	@Override
	public GooglePlaceDetailsResponse<T> parse(g_2 jsonParser) throws IOException {
		GooglePlaceDetailsResponse<T> instance = new GooglePlaceDetailsResponse<T>();
		if (jsonParser.h() == null) {
			jsonParser.c0();
		}
		// Input that is not an object gives null.
		if (jsonParser.h() != j_2.START_OBJECT) {
			jsonParser.g0();
			return null;
		}
		while (jsonParser.c0() != j_2.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.c0();
			parseField(instance, fieldName, jsonParser);
			jsonParser.g0();
		}
		return instance;
	}

	@Override
	public void parseField(GooglePlaceDetailsResponse<T> instance, String fieldName, g_2 jsonParser) throws IOException {
		if ("result".equals(fieldName)) {
			instance.setResult(classJsonMapper.parse(jsonParser));
		} else if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(GooglePlaceDetailsResponse<T> object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		if (object.getResult() != null) {
			jsonGenerator.h("result");
			// Passing true makes the nested mapper write result's own object start and end.
			classJsonMapper.serialize(object.getResult(), jsonGenerator, true);
		}
		if (object.getStatus() != null) {
			jsonGenerator.K("status", object.getStatus());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
