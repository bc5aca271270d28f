/*
 * Holds one question read from JSON: its id, its libelle, a default yes/no value, and a raw type
 * code that getType turns into an ObradexSubQuestionType.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A question asked after the invoices of an e-claim (answered in the question step).
 */
@JsonObject
public class ObradexInitializationQuestion {

    @JsonField(name = {"id"})
    private int id;

    @JsonField(name = {"libelle"})
    private String libelle;

    @JsonField(name = {"defaultValue"})
    private boolean defaultValue;

    /**
     * Bound to the JSON key "type". It is kept as a string, so the mapper stores any code it reads
     * without checking it.
     */
    @JsonField(name = {"type"})
    private String typeCode;

    public ObradexInitializationQuestion() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /** The kind of answer expected; null for a plain yes/no question. */
    public ObradexSubQuestionType getType() {
        // A new converter is made on every call and nothing is cached, so the result always
        // follows the current typeCode.
        return new ObradexSubQuestionType.ObradexSubQuestionTypeConverter().getFromString(typeCode);
    }
}
