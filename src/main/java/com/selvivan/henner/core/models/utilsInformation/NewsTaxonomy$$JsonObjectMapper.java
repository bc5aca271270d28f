/*
 * Reads the taxonomy object of a news item into one list of FAQCategory kept under the key
 * categories, and writes it back the same way. parse walks the object and hands each value to
 * parseField, which ignores every key except categories. serialize writes the list as a JSON
 * array, or leaves the key out when the list is null.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewsTaxonomy$$JsonObjectMapper extends JsonMapper<NewsTaxonomy>
{
	/**
	 * The FAQCategory mapper is reused to read and write each element of the categories array.
	 */
	private static final JsonMapper<FAQCategory> faqCategoryMapper = LoganSquare
			.mapperFor(FAQCategory.class);

	@Override
	public NewsTaxonomy parse(JsonParser jsonParser) throws IOException
	{
		NewsTaxonomy instance = new NewsTaxonomy();
		if (jsonParser.getCurrentToken() == null)
		{
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT)
		{
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT)
		{
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(NewsTaxonomy instance, String fieldName, JsonParser jsonParser)
			throws IOException
	{
		if ("categories".equals(fieldName))
		{
			// Any value other than an array, including a JSON null, sets the list to null rather
			// than leaving it empty.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY)
			{

				ArrayList<FAQCategory> collection1 = new ArrayList<>();
				FAQCategory tempInstance1;
				// Each element is handed to the category mapper while the parser sits on the
				// element's first token; non-object elements come back as null and stay in the
				// list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY)
				{
					tempInstance1 = faqCategoryMapper.parse(jsonParser);
					collection1.add(tempInstance1);
				}
				instance.setCategories(collection1);
			} else
			{
				instance.setCategories(null);
			}
		}
	}

	@Override
	public void serialize(NewsTaxonomy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
			throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.writeStartObject();
		}

		List<FAQCategory> lista = object.getCategories();
		if (lista != null)
		{
			jsonGenerator.writeFieldName("categories");
			jsonGenerator.writeStartArray();

			for (FAQCategory faqCategory1 : lista)
			{
				// Null entries are skipped, so the written array can be shorter than the list; for
				// example, three entries with one null give a two-element array.
				if (faqCategory1 != null)
				{
					faqCategoryMapper.serialize(faqCategory1, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}

		if (writeStartAndEnd)
		{
			jsonGenerator.writeEndObject();
		}
	}
}
