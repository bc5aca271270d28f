package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A form as read from its JSON asset (assets/forms/*.json): a type (4 is the teletransmission form,
 * rewritten to 31 or 32 when built), an index (-1 for the message forms, another value for the
 * event forms sent as demands) and its sections.
 */
@JsonObject
public class FormRoot {

    @JsonField
    private int type;

    @JsonField
    private int index = -1;

    @JsonField
    private List<FormSection> sections = new ArrayList<>();

    public FormRoot() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<FormSection> getSections() {
        return sections;
    }

    public void setSections(List<FormSection> sections) {
        this.sections = sections;
    }
}
