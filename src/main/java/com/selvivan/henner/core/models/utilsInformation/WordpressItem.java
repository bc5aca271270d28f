/*
 * The common base for the WordPress-backed list entries, holding date, id, link and title and
 * supplying equality, hashing, text ordering and display text for the ListItem methods. Subclasses
 * add their own fields and extend equals and hashCode through super.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import org.joda.time.LocalDateTime;

import items.ListItem;

import converters.StringFromDateTimeConverter;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public abstract class WordpressItem implements ListItem
{
	@JsonField(typeConverter = StringFromDateTimeConverter.class)
	private LocalDateTime date;
	@JsonField
	private long id;
	@JsonField
	private String link;
	@JsonField
	private WordpressItemTitle title;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		// The exact-class check means items of two different subclasses are never equal, even with
		// identical fields.
		if (o == null || getClass() != o.getClass())
			return false;
		WordpressItem item = (WordpressItem) o;
		return id == item.id &&
				Objects.equals(title, item.title) &&
				Objects.equals(link, item.link) &&
				Objects.equals(date, item.date);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(id, title, link, date);
	}

	@Override
	public int compareTo(Object o)
	{
		// Orders items by title text against the other object's toString, which for another
		// WordpressItem is its title text. title must be non-null, and NewsItem replaces this
		// ordering with date order.
		return title.getText().compareTo(o.toString());
	}

	public LocalDateTime getDate()
	{
		return date;
	}

	public long getId()
	{
		return id;
	}

	public String getLink()
	{
		return link;
	}

	public WordpressItemTitle getTitle()
	{
		return title;
	}

	@Override
	public boolean isTopLevel()
	{
		// Always false, so none of these items counts as a top-level entry.
		return false;
	}

	public void setDate(final LocalDateTime date)
	{
		this.date = date;
	}

	public void setId(final long id)
	{
		this.id = id;
	}

	public void setLink(final String link)
	{
		this.link = link;
	}

	@Override
	public String toString()
	{
		// The display text is the title text, which is also what compareTo compares against.
		return title.getText();
	}

	public void setTitle(final WordpressItemTitle title)
	{
		this.title = title;
	}
}
