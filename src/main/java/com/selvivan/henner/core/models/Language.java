/*
 * Enumerates five languages, each bound to string resource ids for its name and description and a
 * drawable id for its flag. The static helpers resolve those ids through a Context into arrays
 * with one entry per language in declaration order. Index i of the names, descriptions and flags
 * arrays therefore refers to the same language, and to Language.values()[i].
 */
package com.selvivan.henner.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import resources.DrawableResources;
import resources.StringResources;

public enum Language {
	English(StringResources.languageEnglish, StringResources.languageEnglishDescription, DrawableResources.flagEnglish),
	French(StringResources.languageFrench, StringResources.languageFrenchDescription, DrawableResources.flagFrench),
	German(StringResources.languageGerman, StringResources.languageGermanDescription, DrawableResources.flagGerman),
	Portuguese(StringResources.languagePortuguese, StringResources.languagePortugueseDescription, DrawableResources.flagPortuguese),
	Spanish(StringResources.languageSpanish, StringResources.languageSpanishDescription, DrawableResources.flagSpanish);

	/**
	 * Android resource ids that are resolved only when a Context is supplied, so the enum holds no
	 * loaded text or images.
	 */
	private final int nameRes;
	private final int descRes;
	private final int flagRes;

	Language(final int nameRes, final int descRes, final int flagRes) {
		this.nameRes = nameRes;
		this.descRes = descRes;
		this.flagRes = flagRes;
	}

	/**
	 * Looks up the drawables on every call and caches nothing; the order must match getNames and
	 * getDescriptions.
	 */
	public static Drawable[] getFlagDrawables(final Context context) {
		return new Drawable[] {
			ContextCompat.getDrawable(context, English.getFlagRes()),
			ContextCompat.getDrawable(context, French.getFlagRes()),
			ContextCompat.getDrawable(context, German.getFlagRes()),
			ContextCompat.getDrawable(context, Portuguese.getFlagRes()),
			ContextCompat.getDrawable(context, Spanish.getFlagRes())
		};

	}

	public static String[] getNames(final Context context) {
		return new String[] {
			context.getString(English.getNameRes()),
			context.getString(French.getNameRes()),
			context.getString(German.getNameRes()),
			context.getString(Portuguese.getNameRes()),
			context.getString(Spanish.getNameRes())
		};
	}

	public static String[] getDescriptions(final Context context) {
		return new String[] {
			context.getString(English.getDescRes()),
			context.getString(French.getDescRes()),
			context.getString(German.getDescRes()),
			context.getString(Portuguese.getDescRes()),
			context.getString(Spanish.getDescRes())
		};
	}

	public int getNameRes() {
		return nameRes;
	}

	public int getDescRes() {
		return descRes;
	}

	public int getFlagRes() {
		return flagRes;
	}
}
