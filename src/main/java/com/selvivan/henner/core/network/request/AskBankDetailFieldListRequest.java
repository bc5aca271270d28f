package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Asks which bank detail fields apply to the country of the bank, sent as "codePays".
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

    public void setBankCountryCode(String bankCountryCode) {
        this.codePays = bankCountryCode;
    }
}
