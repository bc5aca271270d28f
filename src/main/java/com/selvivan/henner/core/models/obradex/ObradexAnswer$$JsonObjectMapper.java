/*
 * Reads and writes one ObradexAnswer as a JSON object. The date passes through
 * StringFromDateConverter and the attachment through the Attachment mapper. parse walks the
 * object's keys and lets parseField set the matching property. serialize writes them in a fixed
 * order and always includes the numeric and boolean ones.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.messaging.Attachment;
import converters.StringFromDateConverter;
import java.io.IOException;

/**
 * LoganSquare mapper for ObradexAnswer (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class ObradexAnswer$$JsonObjectMapper extends JsonMapper<ObradexAnswer> {

	/**
	 * Shared by every call; the same converter type is named on the model's date field.
	 */
	private static final StringFromDateConverter DATE_CONVERTER = new StringFromDateConverter();
	private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);

	@Override
	public ObradexAnswer parse(JsonParser jp) throws IOException {
		ObradexAnswer instance = new ObradexAnswer();
		// Only a parser that has not yet read any token is advanced, so one already placed on
		// START_OBJECT by a caller starts right there.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(instance, fieldName, jp);
			jp.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ObradexAnswer instance, String fieldName, JsonParser jp) throws IOException {
		if ("questionId".equals(fieldName)) {
			// getValueAsInt turns a numeric string such as "7" into 7 and gives 0 for null or text
			// it cannot read. A missing id and a zero id therefore look alike.
			instance.setQuestionId(jp.getValueAsInt());
		} else if ("choiceId".equals(fieldName)) {
			instance.setChoiceId(jp.getValueAsInt());
		} else if ("type".equals(fieldName)) {
			// A number here comes back as its text, so 3 is stored as "3". An object or array
			// gives null and is then skipped by parse.
			instance.setType(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("switchValue".equals(fieldName)) {
			instance.setSwitchValue(jp.getValueAsBoolean());
		} else if ("date".equals(fieldName)) {
			instance.setDate(DATE_CONVERTER.parse(jp));
		} else if ("text".equals(fieldName)) {
			instance.setText(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("attachment".equals(fieldName)) {
			// A JSON null leaves the attachment null, because the nested parse returns null for
			// anything but an object.
			instance.setAttachment(ATTACHMENT_MAPPER.parse(jp));
		}
	}

	@Override
	public void serialize(ObradexAnswer o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// The int and boolean fields are written even at 0 or false. Only null strings and a null
		// attachment are left out.
		g.writeNumberField("questionId", o.getQuestionId());
		g.writeNumberField("choiceId", o.getChoiceId());
		if (o.getType() != null) { g.writeStringField("type", o.getType()); }
		g.writeBooleanField("switchValue", o.getSwitchValue());
		// Unlike the string fields, a null date is not checked here; what is written for it
		// depends on the converter.
		DATE_CONVERTER.serialize(o.getDate(), "date", true, g);
		if (o.getText() != null) { g.writeStringField("text", o.getText()); }
		if (o.getAttachment() != null) {
			g.writeFieldName("attachment");
			ATTACHMENT_MAPPER.serialize(o.getAttachment(), g, true);
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
