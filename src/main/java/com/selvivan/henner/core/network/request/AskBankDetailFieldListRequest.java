package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Asks the bank detail fields of one country, sent as "codePays".
 */
@JsonObject
public class AskBankDetailFieldListRequest {

    @JsonField
    private String codePays;

    public String getCodePays() {
        return codePays;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    /**
     * The country code of the bank, the same value as codePays.
     */
    public void setBankCountryCode(String bankCountryCode) {
        this.codePays = bankCountryCode;
    }
}
