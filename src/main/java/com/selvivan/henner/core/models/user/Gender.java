package com.selvivan.henner.core.models.user;

import androidx.annotation.ColorRes;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import app.resources.R;

/**
 * A beneficiary's relationship to the policy holder ("codeLienParente"): AF the affiliate himself,
 * CJ the spouse, EN a child; OTHER for any other or missing code. Each has the colour of its
 * avatar and badges.
 */
public enum Gender {
    AF("AF", R.color.colorPrimary),
    CJ("CJ", R.color.accentColor),
    EN("EN", R.color.colorSelected),
    OTHER("", R.color.avatar_color);

    private final String code;
    @ColorRes
    private final int colorRes;

    Gender(String code, @ColorRes int colorRes) {
        this.code = code;
        this.colorRes = colorRes;
    }

    public String getCode() {
        return code;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }

    /** The relationship of a code, OTHER when the code is missing or unknown. */
    public static Gender fromCode(String code) {
        if (code != null) {
            for (Gender gender : values()) {
                if (!gender.code.isEmpty() && gender.code.equalsIgnoreCase(code.trim())) {
                    return gender;
                }
            }
        }
        return OTHER;
    }

    /** Reads and writes the code of the web service field. */
    public static class EnumConverter extends StringBasedTypeConverter<Gender> {
        @Override
        public Gender getFromString(String string) {
            return fromCode(string);
        }

        @Override
        public String convertToString(Gender object) {
            return object == null ? null : object.getCode();
        }
    }
}
