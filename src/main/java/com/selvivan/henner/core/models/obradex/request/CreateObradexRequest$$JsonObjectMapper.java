/*
 * Converts a CreateObradexRequest to and from JSON. parse positions the parser on the object and
 * feeds each key to parseField. parseField reads numbers and flags with Jackson's lenient getters,
 * the creation date through StringFromDateConverter, and the invoices, attachments and answers
 * arrays through the mappers of their element types. serialize writes the fields back in a fixed
 * order: the numeric ids and the hasObradexId flag are always present, and the string and list
 * fields appear only when not null. The converter and the three element mappers are static,
 * created once and shared by every call.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.obradex.ObradexAnswer;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import converters.StringFromDateConverter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * LoganSquare mapper for CreateObradexRequest (written by hand: the annotation processor does not run). Unknown keys
 * are skipped.
 */
public final class CreateObradexRequest$$JsonObjectMapper extends JsonMapper<CreateObradexRequest> {

	/**
	 * A single converter instance handles both reading and writing "creationDate".
	 */
	private static final StringFromDateConverter DATE_CONVERTER = new StringFromDateConverter();
	private static final JsonMapper<ObradexInvoice> OBRADEXINVOICE_MAPPER = LoganSquare.mapperFor(ObradexInvoice.class);
	private static final JsonMapper<Attachment> ATTACHMENT_MAPPER = LoganSquare.mapperFor(Attachment.class);
	private static final JsonMapper<ObradexAnswer> OBRADEXANSWER_MAPPER = LoganSquare.mapperFor(ObradexAnswer.class);

	@Override
	public CreateObradexRequest parse(JsonParser jp) throws IOException {
		CreateObradexRequest instance = new CreateObradexRequest();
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
	public void parseField(CreateObradexRequest instance, String fieldName, JsonParser jp) throws IOException {
		if ("obradexId".equals(fieldName)) {
			// getValueAsInt yields 0 for a JSON null or a non-numeric value, so a missing id and a
			// zero id look the same; a numeric string such as "42" is read as 42.
			instance.setObradexId(jp.getValueAsInt());
		} else if ("obradexName".equals(fieldName)) {
			instance.setObradexName(jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsString(null));
		} else if ("beneficiaryId".equals(fieldName)) {
			instance.setBeneficiaryId(jp.getValueAsInt());
		} else if ("creationDate".equals(fieldName)) {
			instance.setCreationDate(DATE_CONVERTER.parse(jp));
		} else if ("invoices".equals(fieldName)) {
			// A non-array value gives an empty list, never null; the attachments and answers
			// branches below follow the same rule.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexInvoice> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					// Each element is handed to the invoice mapper with the parser on its first
					// token, and whatever that mapper returns is added.
					collection.add(OBRADEXINVOICE_MAPPER.parse(jp));
				}
				instance.setInvoices(collection);
			} else {
				instance.setInvoices(new ArrayList<>());
			}
		} else if ("attachments".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Attachment> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(ATTACHMENT_MAPPER.parse(jp));
				}
				instance.setAttachments(collection);
			} else {
				instance.setAttachments(new ArrayList<>());
			}
		} else if ("hasObradexId".equals(fieldName)) {
			// getValueAsBoolean gives false for null or unreadable values; the flag is stored as
			// given and is not derived from obradexId.
			instance.setHasObradexId(jp.getValueAsBoolean());
		} else if ("answers".equals(fieldName)) {
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ObradexAnswer> collection = new ArrayList<>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					collection.add(OBRADEXANSWER_MAPPER.parse(jp));
				}
				instance.setAnswers(collection);
			} else {
				instance.setAnswers(new ArrayList<>());
			}
		}
	}

	@Override
	public void serialize(CreateObradexRequest o, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			g.writeStartObject();
		}
		// Always written, so an unset id goes out as 0 rather than being left out.
		g.writeNumberField("obradexId", o.getObradexId());
		if (o.getObradexName() != null) { g.writeStringField("obradexName", o.getObradexName()); }
		g.writeNumberField("beneficiaryId", o.getBeneficiaryId());
		// The field name and the true flag are passed so the converter writes the "creationDate"
		// key as well as its value.
		DATE_CONVERTER.serialize(o.getCreationDate(), "creationDate", true, g);
		if (o.getInvoices() != null) {
			g.writeFieldName("invoices");
			g.writeStartArray();
			for (ObradexInvoice e : o.getInvoices()) {
				// Null elements are skipped, so the array written can be shorter than the list.
				if (e != null) {
					OBRADEXINVOICE_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (o.getAttachments() != null) {
			g.writeFieldName("attachments");
			g.writeStartArray();
			for (Attachment e : o.getAttachments()) {
				if (e != null) {
					ATTACHMENT_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		g.writeBooleanField("hasObradexId", o.isHasObradexId());
		if (o.getAnswers() != null) {
			g.writeFieldName("answers");
			g.writeStartArray();
			for (ObradexAnswer e : o.getAnswers()) {
				if (e != null) {
					OBRADEXANSWER_MAPPER.serialize(e, g, true);
				}
			}
			g.writeEndArray();
		}
		if (writeStartAndEnd) {
			g.writeEndObject();
		}
	}
}
