/*
 * Adds the pure_taxonomies payload to a WordpressItem and extends equality and hashing to cover
 * it.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class FAQItem extends WordpressItem
{
	@JsonField(name = "pure_taxonomies")
	private FAQTaxonomy pureTaxonomies;

	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
			return false;
		// Requiring the exact same class keeps an FAQItem from equaling another WordpressItem
		// subclass that has the same id, title, link and date.
		if (getClass() != obj.getClass())
			return false;
		if (super.equals(obj))
		{
			final FAQItem other = (FAQItem) obj;
			return Objects.equals(this.pureTaxonomies, other.pureTaxonomies);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(super.hashCode(), this.pureTaxonomies);
	}

	public FAQTaxonomy getPureTaxonomies()
	{
		return pureTaxonomies;
	}

	/**
	 * Package-private, so only code in this package, such as the mapper, can set the taxonomy.
	 */
	void setPureTaxonomies(FAQTaxonomy pureTaxonomies)
	{
		this.pureTaxonomies = pureTaxonomies;
	}
}
