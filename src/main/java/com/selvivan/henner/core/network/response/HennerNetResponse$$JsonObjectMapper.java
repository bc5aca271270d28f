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
 * Mapper for HennerNetResponse. The single donnees value is handled by the mapper resolved for
 * objectType.
 */
public final class HennerNetResponse$$JsonObjectMapper<T> extends JsonMapper<HennerNetResponse<T>> {
	
	private final JsonMapper<T> classJsonMapper;
	public HennerNetResponse$$JsonObjectMapper(ParameterizedType type, ParameterizedType objectType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
	    // Registered under type before objectType is looked up, so a recursive reference to this
	    // type reuses this mapper.
	    objectMappers.put(type, this);
		classJsonMapper = LoganSquare.mapperFor(objectType, objectMappers);
	}
	
	/**
	 * One converter shared by all parses and writes of statut.
	 */
	protected static final ResponseStatus.ResponseStatusConverter RESPONSE_STATUS_CONVERTER = new ResponseStatus.ResponseStatusConverter();
	
	@Override
	public HennerNetResponse<T> parse(g_2 jsonParser) throws IOException {
		HennerNetResponse<T> instance = new HennerNetResponse<T>();
		if (jsonParser.h() == null) {
			jsonParser.c0();
		}
		// Input that is not an object gives null rather than an empty envelope.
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
	public void parseField(HennerNetResponse<T> instance, String fieldName, g_2 jsonParser) throws IOException {
		if ("codeStatut".equals(fieldName)) {
			instance.setCodeStatut(jsonParser.C());
		} else if ("donnees".equals(fieldName)) {
			// The value is handed to classJsonMapper whatever its JSON type, so what donnees
			// becomes for JSON null depends on that mapper.
			instance.setDonnees(classJsonMapper.parse(jsonParser));
		} else if ("messages".equals(fieldName)) {
			if (jsonParser.h() == j_2.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
					String item = jsonParser.K(null);
					list.add(item);
				}
				instance.setMessages((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessages(null);
			}
		} else if ("messagesTechniques".equals(fieldName)) {
			if (jsonParser.h() == j_2.START_ARRAY) {
				java.util.List<String> list = new java.util.ArrayList<String>();
				while (jsonParser.c0() != j_2.END_ARRAY) {
					String item = jsonParser.K(null);
					list.add(item);
				}
				instance.setMessagesTechniques((String[]) list.toArray(new String[list.size()]));
			} else {
				instance.setMessagesTechniques(null);
			}
		} else if ("statut".equals(fieldName)) {
			instance.setStatut(RESPONSE_STATUS_CONVERTER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(HennerNetResponse<T> object, d_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.F();
		}
		// codeStatut is always written, since an int cannot be null.
		jsonGenerator.x("codeStatut", object.getCodeStatut());
		if (object.getDonnees() != null) {
			jsonGenerator.h("donnees");
			// Passing true makes the nested mapper write the object start and end of donnees
			// itself.
			classJsonMapper.serialize(object.getDonnees(), jsonGenerator, true);
		}
		String[] lmessages = object.getMessages();
		if (lmessages != null) {
			jsonGenerator.h("messages");
			jsonGenerator.E();
			for (String lmessagesItem : lmessages) {
				if (lmessagesItem != null) {
					jsonGenerator.I(lmessagesItem);
				}
			}
			jsonGenerator.f();
		}
		String[] lmessagesTechniques = object.getMessagesTechniques();
		if (lmessagesTechniques != null) {
			jsonGenerator.h("messagesTechniques");
			jsonGenerator.E();
			for (String lmessagesTechniquesItem : lmessagesTechniques) {
				if (lmessagesTechniquesItem != null) {
					jsonGenerator.I(lmessagesTechniquesItem);
				}
			}
			jsonGenerator.f();
		}
		// statut is handed to the converter even when null. What gets written then is up to the
		// converter.
		RESPONSE_STATUS_CONVERTER.serialize(object.getStatut(), "statut", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
