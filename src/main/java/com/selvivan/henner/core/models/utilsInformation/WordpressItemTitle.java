package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * The title of a WordPress item, as the HTML text under "rendered".
 */
@JsonObject
public class WordpressItemTitle
{
	@JsonField
	private String rendered;

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return Objects.equals(rendered, ((WordpressItemTitle) o).rendered);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(rendered);
	}

	public String getRendered()
	{
		return rendered;
	}

	public void setRendered(String rendered)
	{
		this.rendered = rendered;
	}

	/**
	 * The title text shown and sorted on: the rendered value, HTML entities included.
	 */
	public String getText()
	{
		return rendered;
	}
}
