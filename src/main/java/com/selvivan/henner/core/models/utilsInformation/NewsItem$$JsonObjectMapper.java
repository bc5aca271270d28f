/*
 * Maps NewsItem JSON on top of the WordpressItem mapper, adding a modified date and a
 * pure_taxonomies object. parse builds the concrete NewsItem and walks its keys. parseField
 * converts modified through the shared date converter, reads pure_taxonomies with the NewsTaxonomy
 * mapper and sends every other key to the parent mapper. serialize writes modified and
 * pure_taxonomies first and then has the parent append its keys to the same object.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import converters.StringFromDateTimeConverter;

public final class NewsItem$$JsonObjectMapper extends JsonMapper<NewsItem> {

	private static final JsonMapper<WordpressItem> parentObjectMapper = LoganSquare
			.mapperFor(WordpressItem.class);
	/**
	 * A static converter shared by every call; the parent mapper holds a separate instance of its
	 * own.
	 */
	protected static final StringFromDateTimeConverter stringFromDateTimeConverter =
			new StringFromDateTimeConverter();
	private static final JsonMapper<NewsTaxonomy> newsTaxonomyMapper = LoganSquare
			.mapperFor(NewsTaxonomy.class);

	@Override
	public NewsItem parse(JsonParser jsonParser) throws IOException
	{
		NewsItem instance = new NewsItem();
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
			// Skips the rest of any nested value left unread, so the next nextToken lands on a
			// key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(NewsItem instance, String fieldName, JsonParser jsonParser)
			throws IOException
	{
		if ("modified".equals(fieldName))
		{
			// modified is matched here before the fallback, so the parent mapper never receives
			// it.
			instance.setModified(stringFromDateTimeConverter.parse(jsonParser));
		} else if ("pure_taxonomies".equals(fieldName))
		{
			instance.setPureTaxonomies(newsTaxonomyMapper.parse(jsonParser));
		} else
		{
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(NewsItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
			throws IOException
	{
		if (writeStartAndEnd)
		{
			jsonGenerator.writeStartObject();
		}

		// Called whatever getModified returns, so what a null date produces is left to the
		// converter; true asks the converter to write the field name along with the value.
		stringFromDateTimeConverter.serialize(object.getModified(), "modified", true, jsonGenerator);
		if (object.getPureTaxonomies() != null)
		{
			jsonGenerator.writeFieldName("pure_taxonomies");
			newsTaxonomyMapper.serialize(object.getPureTaxonomies(), jsonGenerator, true);
		}

		parentObjectMapper.serialize(object, jsonGenerator, false);

		if (writeStartAndEnd)
		{
			jsonGenerator.writeEndObject();
		}
	}
}
