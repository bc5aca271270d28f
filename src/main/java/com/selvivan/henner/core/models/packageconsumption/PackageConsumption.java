/*
 * JSON model filled and written through its LoganSquare mapper, which reads every name listed in a
 * field's annotation and writes back the first.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One consumption counter of a beneficiary for a year (one family of care acts): its labels and
 * descriptions, and the acts counted in it.
 */
@JsonObject
public class PackageConsumption {

    @JsonField(name = {"id", "identifiant"})
    private String id;

    @JsonField
    private String code;

    /**
     * Named actLabel in code but read from "label", "actLabel" or "libelle", and written as
     * "label".
     */
    @JsonField(name = {"label", "actLabel", "libelle"})
    private String actLabel;

    /**
     * Null when the payload lacks the field or gives something other than an array. When read from
     * JSON, it may contain null entries.
     */
    @JsonField(name = {"labels", "libelles"})
    private List<String> labels;

    @JsonField
    private List<String> descriptions;

    /**
     * Read from "actLines" or "lignesActes". Each element is built by the ActLine mapper and may
     * be null.
     */
    @JsonField(name = {"actLines", "lignesActes"})
    private List<ActLine> actLines;

    public PackageConsumption() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getActLabel() {
        return actLabel;
    }

    public void setActLabel(String actLabel) {
        this.actLabel = actLabel;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<String> descriptions) {
        this.descriptions = descriptions;
    }

    public List<ActLine> getActLines() {
        return actLines;
    }

    public void setActLines(List<ActLine> actLines) {
        this.actLines = actLines;
    }
}
