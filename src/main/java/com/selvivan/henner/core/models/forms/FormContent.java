package com.selvivan.henner.core.models.forms;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One choice of a grid row (or the end icon of an edit text): a code sent as value (the action the
 * tile opens, "takePicture" or "chooseFile"), the tile color as a color resource name (valueRes),
 * its label as a string resource name (valueKey) and its icon as a drawable resource name.
 */
@JsonObject
public class FormContent {

    @JsonField
    private String value;

    @JsonField
    private String valueRes;

    @JsonField
    private String valueKey;

    @JsonField
    private String drawable;

    public FormContent() {
    }

    /**
     * The color of the color resource named by valueRes; 0 (transparent) when there is none.
     */
    public int getValueRes(Context context) {
        int resId = valueRes == null ? 0 : context.getResources().getIdentifier(valueRes, "color", context.getPackageName());
        return resId == 0 ? 0 : ContextCompat.getColor(context, resId);
    }

    /**
     * The drawable resource named by drawable; null when there is none.
     */
    public Drawable getDrawable(Context context) {
        if (drawable == null) {
            return null;
        }
        int resId = context.getResources().getIdentifier(drawable, "drawable", context.getPackageName());
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueRes() {
        return valueRes;
    }

    public void setValueRes(String valueRes) {
        this.valueRes = valueRes;
    }

    public String getValueKey() {
        return valueKey;
    }

    public void setValueKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }
}
