/*
 * Holds one FAQ category and supplies the ListItem methods: ordering by name through compareTo,
 * and a top-level test that is true when parent is 0.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

import items.ListItem;

@JsonObject
public class FAQCategory implements ListItem
{
	@JsonField
	private String name;
	@JsonField
	private String order;
	@JsonField
	private long parent;
	@JsonField
	private int slug;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof FAQCategory))
			return false;
		FAQCategory that = (FAQCategory) o;
		// Equality and the hash both use parent, name and order and leave slug out, so two
		// categories differing only in slug are equal and hash alike.
		return parent == that.parent &&
				Objects.equals(name, that.name) &&
				Objects.equals(order, that.order);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(parent, name, order);
	}

	@Override
	public int compareTo(Object o)
	{
		// Compares this name with the other object's toString, which for another FAQCategory is
		// its name, giving case-sensitive alphabetical order by name.
		return name.compareTo(o.toString());
	}

	public String getName()
	{
		return name;
	}

	public String getOrder()
	{
		return order;
	}

	public long getParent()
	{
		return parent;
	}

	public int getSlug()
	{
		return slug;
	}

	@Override
	public boolean isTopLevel()
	{
		// parent stays 0 unless the JSON supplied a nonzero value.
		return parent == 0;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}

	public void setParent(long parent)
	{
		this.parent = parent;
	}

	@Override
	public String toString()
	{
		return name;
	}

	public void setSlug(int slug)
	{
		this.slug = slug;
	}
}
