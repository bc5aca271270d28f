/*
 * Extends a WordpressItem with a modification time and a news taxonomy, and orders news items by
 * that time, newest first.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import org.joda.time.LocalDateTime;

import converters.StringFromDateTimeConverter;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NewsItem extends WordpressItem
{
	/**
	 * Read and written through the date converter rather than as a plain JSON value.
	 */
	@JsonField(typeConverter = StringFromDateTimeConverter.class)
	private LocalDateTime modified;
	@JsonField(name = "pure_taxonomies")
	private NewsTaxonomy pureTaxonomies;

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		if (super.equals(obj))
		{
			final NewsItem other = (NewsItem) obj;
			// modified is not part of equality or the hash, so two items that differ only in
			// modification time are equal.
			return Objects.equals(this.pureTaxonomies, other.pureTaxonomies);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), this.pureTaxonomies);
	}

	@Override
	public int compareTo(Object o)
	{
		// Compares the other item's time with this one's, reversing the natural order: with this
		// at 10:00 and the other at 12:00 the result is positive, so a sort puts the 12:00 item
		// first. The argument must be a NewsItem whose modified is non-null.
		return ((NewsItem) o).getModified().compareTo(modified);
	}

	public LocalDateTime getModified()
	{
		return modified;
	}

	public NewsTaxonomy getPureTaxonomies()
	{
		return pureTaxonomies;
	}

	public void setModified(LocalDateTime modified)
	{
		this.modified = modified;
	}

	void setPureTaxonomies(NewsTaxonomy pureTaxonomies)
	{
		this.pureTaxonomies = pureTaxonomies;
	}
}
