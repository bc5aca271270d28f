package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import i7.d_2;
import i7.g_2;
import i7.j_2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Mapper for GoogleSearchResponse. Each element of results is parsed and written with the mapper
 * resolved for objectType.
 */
public final class GoogleSearchResponse$$JsonObjectMapper<T> extends JsonMapper<GoogleSearchResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public GoogleSearchResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registered before the lookup so that a recursive reference to the same type finds this
	    // instance.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	@Override
	public GoogleSearchResponse<T> parse(g_2 jsonParser) throws IOException {
		GoogleSearchResponse<T> instance = new GoogleSearchResponse<T>();
		if (jsonParser.h() == null) {
			jsonParser.c0();
		}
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
	public void parseField(GoogleSearchResponse<T> instance, String fieldName, g_2 jsonParser) throws IOException {
		// The JSON key uses underscores while the setter is setNextPageToken, so renaming either
		// one breaks the match.
		if ("next_page_token".equals(fieldName)) {
			instance.setNextPageToken(jsonParser.K(null));
		} else if ("results".equals(fieldName)) {
			// Only an array value builds the list. Any other value, JSON null included, stores
			// null.
			if (jsonParser.h() == j_2.START_ARRAY) {
				ArrayList<T> list = new ArrayList<T>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
						list.add(classJsonMapper.parse(jsonParser));
				}
				instance.setResults(list);
			} else {
				instance.setResults(null);
			}
		} else if ("status".equals(fieldName)) {
			instance.setStatus(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(GoogleSearchResponse<T> object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		if (object.getNextPageToken() != null) {
			jsonGenerator.K("next_page_token", object.getNextPageToken());
		}
		// results is omitted entirely when null, but written as an empty array when the list is
		// empty.
		java.util.List<T> lslist = object.getResults();
		if (lslist != null) {
			jsonGenerator.h("results");
			jsonGenerator.E();
			
			for (T lslistItem : lslist) {
				// Null elements are skipped, so a list of 3 with one null is written as an array
				// of 2.
				if (lslistItem != null) {
					classJsonMapper.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.f();
		}
		if (object.getStatus() != null) {
			jsonGenerator.K("status", object.getStatus());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
