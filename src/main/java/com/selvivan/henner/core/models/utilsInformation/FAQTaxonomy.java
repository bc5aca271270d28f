package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Taxonomies of an FAQ item: its categories ("faq-category") and the clients, by country, it is
 * meant for ("client"; none means every country).
 */
@JsonObject
public class FAQTaxonomy
{
	@JsonField(name = "client")
	private List<FAQCategory> client;
	@JsonField(name = "faq-category")
	private List<FAQCategory> faqCategories;

	public List<FAQCategory> getClient()
	{
		return client;
	}

	public void setClient(final List<FAQCategory> client)
	{
		this.client = client;
	}

	public List<FAQCategory> getFaqCategories()
	{
		return faqCategories;
	}

	public void setFaqCategories(final List<FAQCategory> faqCategories)
	{
		this.faqCategories = faqCategories;
	}

	public List<FAQCategory> getCategories()
	{
		return faqCategories;
	}

	public List<FAQCategory> getCountries()
	{
		return client;
	}
}
