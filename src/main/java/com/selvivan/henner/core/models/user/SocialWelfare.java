/*
 * Plain holder of five optional strings that the LoganSquare mapper fills on parse and reads on
 * serialize; any field absent from the JSON stays null.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The social security data of a beneficiary: the scheme (code, label), the number, the
 * organisation that manages it and the beneficiary's status in it.
 */
@JsonObject
public class SocialWelfare {

    /**
     * No name is given, so the JSON key is the field name, "code".
     */
    @JsonField
    private String code;

    /**
     * Both keys are read into this field; when serializing, only the first, "label", is written.
     */
    @JsonField(name = {"label", "libelle"})
    private String label;

    @JsonField(name = {"number", "numero"})
    private String number;

    @JsonField(name = {"organisation", "organisme"})
    private String organisation;

    @JsonField(name = {"status", "statut"})
    private String status;

    /**
     * The mapper creates instances through this no-argument constructor before setting any field.
     */
    public SocialWelfare() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
