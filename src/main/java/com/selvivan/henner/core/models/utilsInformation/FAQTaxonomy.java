package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

/**
 * The taxonomies of an FAQ item: its FAQ categories ("faq-category") and the client terms
 * ("client") whose slugs name the countries the item is shown for.
 */
@JsonObject
public class FAQTaxonomy
{
	@JsonField
	private List<FAQCategory> client;
	@JsonField(name = "faq-category")
	private List<FAQCategory> faqCategories;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		FAQTaxonomy that = (FAQTaxonomy) o;
		return Objects.equals(client, that.client) && Objects.equals(faqCategories, that.faqCategories);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(client, faqCategories);
	}

	public List<FAQCategory> getClient()
	{
		return client;
	}

	public void setClient(List<FAQCategory> client)
	{
		this.client = client;
	}

	public List<FAQCategory> getFaqCategories()
	{
		return faqCategories;
	}

	public void setFaqCategories(List<FAQCategory> faqCategories)
	{
		this.faqCategories = faqCategories;
	}

	/**
	 * The FAQ categories of the item.
	 */
	public List<FAQCategory> getCategories()
	{
		return faqCategories;
	}

	/**
	 * The client terms, matched by slug against the session's country; null when the item is for
	 * every country.
	 */
	public List<FAQCategory> getCountries()
	{
		return client;
	}
}
