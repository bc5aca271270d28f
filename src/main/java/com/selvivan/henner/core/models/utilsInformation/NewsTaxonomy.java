/*
 * Holds the category list of a news item and compares by that list alone, so two taxonomies with
 * equal lists, or both with null lists, are equal.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

/**
 * The taxonomies of a news item: its categories.
 */
@JsonObject
public class NewsTaxonomy
{
	@JsonField
	private List<FAQCategory> categories;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return Objects.equals(categories, ((NewsTaxonomy) o).categories);
	}

	@Override
	public int hashCode()
	{
		// Objects.hashCode gives 0 for a null list, which keeps it consistent with equals treating
		// two null lists as equal.
		return Objects.hashCode(categories);
	}

	public List<FAQCategory> getCategories()
	{
		return categories;
	}

	public void setCategories(List<FAQCategory> categories)
	{
		this.categories = categories;
	}
}
