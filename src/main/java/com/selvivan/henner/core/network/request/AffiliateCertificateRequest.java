/*
 * Holds two strings, an external contract id and a language code, that
 * AffiliateCertificateRequest$$JsonObjectMapper reads and writes through the accessors.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AffiliateCertificateRequest {

    @JsonField
    private String externalContractId;

    @JsonField
    private String languageCode;

    /**
     * The mapper's parse creates instances through this no-arg constructor before filling them via
     * setters.
     */
    public AffiliateCertificateRequest() {
    }

    /**
     * Argument order is contract id first, then language code.
     */
    public AffiliateCertificateRequest(String externalContractId, String userLanguageCode) {
        this.externalContractId = externalContractId;
        this.languageCode = userLanguageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getExternalContractId() {
        return externalContractId;
    }

    public void setExternalContractId(String externalContractId) {
        this.externalContractId = externalContractId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
