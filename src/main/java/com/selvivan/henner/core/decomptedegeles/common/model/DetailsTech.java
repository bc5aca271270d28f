/*
 * Holds a string identifier and two int numbers. When the JSON omits them, the ints stay 0 and the
 * identifier stays null, and on output 0 cannot be told apart from a missing number.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DetailsTech {

    public String getIdentifier() {
        return identifier;
    }

    public int getFileNumber() {
        return fileNumber;
    }

    public int getLotNumber() {
        return lotNumber;
    }

    @JsonField
    String identifier;

    @JsonField
    int fileNumber;

    @JsonField
    int lotNumber;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setFileNumber(int fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setLotNumber(int lotNumber) {
        this.lotNumber = lotNumber;
    }
}
