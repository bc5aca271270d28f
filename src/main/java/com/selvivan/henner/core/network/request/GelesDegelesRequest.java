/*
 * Holds the fields that GelesDegelesRequest$$JsonObjectMapper reads and writes: four strings and a
 * float client id. No constructor is declared, so the mapper uses the implicit public no-arg one,
 * and every field stays null or 0 until a setter runs.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class GelesDegelesRequest {

    @JsonField
    private String languageCode;

    @JsonField
    private String metropoleContext;

    @JsonField
    private String beneficiaryId;

    /**
     * A primitive, so it reads 0 when unset and is always serialized, unlike the string fields,
     * which are dropped when null.
     */
    @JsonField
    private float clientId;

    @JsonField
    private String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMetropoleContext() {
        return metropoleContext;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public float getClientId() {
        return clientId;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMetropoleContext(String metropoleContext) {
        this.metropoleContext = metropoleContext;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setClientId(float clientId) {
        this.clientId = clientId;
    }


}
