/*
 * A code and label pair with an integer id, which can be parsed from JSON and shown as a list row.
 * Its text form is the label. That label feeds compareTo and the accent-stripped lowercase search
 * key, so most uses need a non-null label. equals and hashCode use the same three fields.
 */
package com.selvivan.henner.core.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import items.ListItem;

import java.util.Locale;
import java.util.Objects;
import app.util.StringUtils;

@JsonObject
@SuppressLint("ParcelCreator")
public class GenericKeyValueItem implements Parcelable, ListItem {

    @JsonField
    private String code;
    @JsonField
    private String label;
    @JsonField
    private int gedId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass makes a subclass instance unequal to a base instance even when all fields
        // match.
        if (obj == null || getClass() != obj.getClass()) return false;
        GenericKeyValueItem item = (GenericKeyValueItem) obj;
        return Objects.equals(code, item.code) &&
                Objects.equals(label, item.label) &&
                Objects.equals(gedId, item.gedId);
    }

    @Override
    public int hashCode() {

        return Objects.hash(code, label, gedId);
    }

    public String getCode() {
        return code;
    }

    public String getSearchKey() {
        // label must be non-null. It is lowercased with the device locale before StringUtils.stripAccents.
        return StringUtils.stripAccents(label.toLowerCase(Locale.getDefault()));
    }

    public int getGedId() {
        return gedId;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGedId(int gedId) {
        this.gedId = gedId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * Compares this label with the other object's toString. For another item that is its label, so
     * sorting is by label. This item's label must be non-null.
     */
    @Override
    public int compareTo(Object o) {
        return getLabel().compareTo(o.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
