package com.selvivan.henner.core.models.forms;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One field of a form. type picks the view (editText, datePicker, spinner, androidSpinner, switch,
 * textView, hintTextView, gridView, button, buttonRedirection, separatorView); key names the value
 * in the sent form; fieldName drives per-field behaviour (date format, prefill, dependent views);
 * inputType and validationType ("phone", "zipCode", "email", "number", "date") shape the input and
 * its check; registerKey files the view under a switch's fieldName so that switch shows or hides
 * it.
 */
@JsonObject
public class FormRow {

    @JsonField
    private String key;

    @JsonField
    private String type;

    @JsonField
    private String label;

    @JsonField
    private String fieldName;

    @JsonField
    private String inputType;

    @JsonField
    private String validationType;

    @JsonField
    private String registerKey;

    @JsonField
    private boolean mandatory;

    @JsonField
    private boolean hidden;

    @JsonField
    private boolean dependent;

    @JsonField
    private boolean multiline;

    @JsonField
    private boolean enabled = true;

    @JsonField
    private List<FormContent> contents;

    public FormRow() {
    }

    /**
     * The string resource named by label, or label itself when no resource has that name; "" when
     * there is no label.
     */
    public String getLabel(Context context) {
        if (label == null) {
            return "";
        }
        int resId = context.getResources().getIdentifier(label, "string", context.getPackageName());
        return resId == 0 ? label : context.getString(resId);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Falls back to the key, so rows that need no own field name still match by key.
     */
    public String getFieldName() {
        return fieldName != null ? fieldName : (key != null ? key : "");
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getValidationType() {
        return validationType;
    }

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }

    public String getRegisterKey() {
        return registerKey;
    }

    public void setRegisterKey(String registerKey) {
        this.registerKey = registerKey;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDependent() {
        return dependent;
    }

    public void setDependent(boolean dependent) {
        this.dependent = dependent;
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<FormContent> getContents() {
        return contents;
    }

    public void setContents(List<FormContent> contents) {
        this.contents = contents;
    }
}
