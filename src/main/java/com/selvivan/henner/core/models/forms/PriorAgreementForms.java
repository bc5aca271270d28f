/*
 * Holds the list read from the JSON key "formulaires" by its LoganSquare mapper.
 */
package com.selvivan.henner.core.models.forms;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import com.selvivan.henner.core.models.GenericKeyValueItem;

/**
 * The prior-agreement forms the member can download.
 */
@JsonObject
public class PriorAgreementForms {

    /**
     * Starts as null, with no empty-list default, so it stays null when the key is missing or
     * holds a non-array value.
     */
    @JsonField(name = "formulaires")
    private List<GenericKeyValueItem> forms;

    public PriorAgreementForms() {
    }

    public List<GenericKeyValueItem> getForms() {
        return forms;
    }

    public void setForms(List<GenericKeyValueItem> forms) {
        this.forms = forms;
    }
}
