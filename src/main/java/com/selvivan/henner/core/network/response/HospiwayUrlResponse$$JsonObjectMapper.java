package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.JsonMapper;

import i7.d_2;
import i7.g_2;
import i7.j_2;

import java.io.IOException;

/**
 * Mapper for the two string fields of HospiwayUrlResponse, hospiWayUrl and keyHospiWay.
 */
public final class HospiwayUrlResponse$$JsonObjectMapper extends JsonMapper<HospiwayUrlResponse> {
	
	@Override
	public HospiwayUrlResponse parse(g_2 jsonParser) throws IOException {
		HospiwayUrlResponse instance = new HospiwayUrlResponse();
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
	public void parseField(HospiwayUrlResponse instance, String fieldName, g_2 jsonParser) throws IOException {
		// Keys are matched case-sensitively, so "hospiwayUrl" or "keyHospiway" would be ignored.
		if ("hospiWayUrl".equals(fieldName)) {
			instance.setHospiWayUrl(jsonParser.K(null));
		} else if ("keyHospiWay".equals(fieldName)) {
			instance.setKeyHospiWay(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(HospiwayUrlResponse object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		// Null fields are left out rather than written as JSON null.
		if (object.getHospiWayUrl() != null) {
			jsonGenerator.K("hospiWayUrl", object.getHospiWayUrl());
		}
		if (object.getKeyHospiWay() != null) {
			jsonGenerator.K("keyHospiWay", object.getKeyHospiWay());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
