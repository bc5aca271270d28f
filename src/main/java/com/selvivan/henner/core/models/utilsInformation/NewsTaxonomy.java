package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Taxonomies of a news item: its categories.
 */
@JsonObject
public class NewsTaxonomy
{
	@JsonField
	private List<FAQCategory> categories;

	public List<FAQCategory> getCategories()
	{
		return categories;
	}

	public void setCategories(final List<FAQCategory> categories)
	{
		this.categories = categories;
	}
}
