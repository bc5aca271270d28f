package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of rows. title and info are names of string resources; info, when set, is shown
 * in a dialog from the section's info button.
 */
@JsonObject
public class FormSection {

    @JsonField
    private String title;

    @JsonField
    private String info;

    @JsonField
    private List<FormRow> rows = new ArrayList<>();

    public FormSection() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<FormRow> getRows() {
        return rows;
    }

    public void setRows(List<FormRow> rows) {
        this.rows = rows;
    }
}
