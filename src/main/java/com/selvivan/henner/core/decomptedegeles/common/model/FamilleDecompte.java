/*
 * A code and label pair, both strings and both null until set. Its mapper reads and writes them
 * under "code" and "libelle".
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FamilleDecompte {

    @JsonField
    String  code;

    @JsonField
    String  label;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
