package com.selvivan.henner.core.models.utilsInformation;

import android.text.Html;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * Title of a WordPress item: "rendered" holds HTML; getText gives it as plain text.
 */
@JsonObject
public class WordpressItemTitle
{
	@JsonField
	private String rendered;

	public String getRendered()
	{
		return rendered;
	}

	public void setRendered(final String rendered)
	{
		this.rendered = rendered;
	}

	public String getText()
	{
		return rendered == null ? "" : Html.fromHtml(rendered).toString();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof WordpressItemTitle))
			return false;
		return Objects.equals(rendered, ((WordpressItemTitle) o).rendered);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(rendered);
	}
}
