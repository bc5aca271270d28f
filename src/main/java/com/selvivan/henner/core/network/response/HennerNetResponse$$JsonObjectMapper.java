/*
 * Maps a HennerNetResponse with type parameter T to and from JSON. It handles an integer code, a
 * status that passes through ResponseStatusConverter, two string arrays and a single donnees value
 * of type T that goes through the mapper for T. The constructor registers this instance in the
 * shared table before fetching the mapper for T. parse walks the object's fields through
 * parseField, and serialize writes them back in a fixed order.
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

public final class HennerNetResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public HennerNetResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registering first lets a nested lookup for the same parameterized type reuse this
	    // instance while the mapper for T is being resolved.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	/**
	 * One converter instance for statut, shared by parseField and serialize.
	 */
	protected static final ResponseStatus.ResponseStatusConverter RESPONSE_STATUS_CONVERTER = new ResponseStatus.ResponseStatusConverter();
	
	@Override
	public HennerNetResponse<T> parse(JsonParser jsonParser) throws IOException {
		HennerNetResponse<T> instance = new HennerNetResponse<T>();
		// A parser that has not been advanced yet is moved onto its first token before the object
		// check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object gives null, with its contents skipped so the caller's
		// parser stays in step.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips a nested value that parseField did not read, for example an unknown field
			// holding an object, before moving on to the next field.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(HennerNetResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("codeStatut".equals(fieldName)) {
			// JSON null or any value that cannot be read as a number gives 0, and a missing field
			// leaves the primitive at 0 as well.
			instance.setCodeStatut(jsonParser.getValueAsInt());
		} else if ("donnees".equals(fieldName)) {
			// Unlike the list response, donnees is one value of T, parsed from its first token by
			// the mapper for T.
			instance.setDonnees(classJsonMapper.parse(jsonParser));
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// A JSON null element becomes a null entry in the resulting array.
					String item = jsonParser.getValueAsString(null);
					list.add(item);
				}
				// The sized target array receives the collected strings in the order they were
				// read.
				instance.setMessages((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessages(null);
			}
		} else if ("messagesTechniques".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item = jsonParser.getValueAsString(null);
					list.add(item);
				}
				instance.setMessagesTechniques((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessagesTechniques(null);
			}
		} else if ("statut".equals(fieldName)) {
			// The converter reads the status from the field's value token, where the parser now
			// rests.
			instance.setStatut(RESPONSE_STATUS_CONVERTER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(HennerNetResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Always written because the field is a primitive int, so 0 is written even when the input
		// had no codeStatut field.
		jsonGenerator.writeNumberField("codeStatut", object.getCodeStatut());
		if (object.getDonnees() != null) {
			jsonGenerator.writeFieldName("donnees");
			// true lets the mapper for T write the braces around the single value, since only the
			// field name was written here.
			classJsonMapper.serialize(object.getDonnees(), jsonGenerator, true);
		}
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.writeFieldName("messages");
			jsonGenerator.writeStartArray();
			for (String lmessagesItem : lmessages) {
				// Null messages are skipped, so ["a", null] is written as ["a"].
				if (lmessagesItem != null) {
					jsonGenerator.writeString(lmessagesItem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		String[] lmessagesTechniques = object.getMessagesTechniques();
		if (lmessagesTechniques != null) {
			jsonGenerator.writeFieldName("messagesTechniques");
			jsonGenerator.writeStartArray();
			for (String lmessagesTechniquesItem : lmessagesTechniques) {
				if (lmessagesTechniquesItem != null) {
					jsonGenerator.writeString(lmessagesTechniquesItem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// The converter is given the field name and true, so it writes the name along with the
		// status value.
		RESPONSE_STATUS_CONVERTER.serialize(object.getStatut(), "statut", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
