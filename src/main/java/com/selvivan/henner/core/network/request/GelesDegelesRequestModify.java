/*
 * Holds the data that GelesDegelesRequestModify$$JsonObjectMapper reads and writes: four strings,
 * a float client id and a nested DonneeModified. The class is final and declares no constructor,
 * so the mapper creates it through the implicit public no-arg constructor and fills it through the
 * setters.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.decomptedegeles.common.model.DonneeModified;

@JsonObject
public final class GelesDegelesRequestModify {

    @JsonField
    private String languageCode;

    @JsonField
    private String metropoleContext;

    @JsonField
    private String beneficiaryId;

    /**
     * Primitive float, defaulting to 0 and always written by the mapper.
     */
    @JsonField
    private float clientId;

    @JsonField
    private String authKey;

    /**
     * Package-private, unlike the other fields, so classes in this package can set it directly as
     * well as through setDonneeModified. A null value makes the mapper omit "donnees".
     */
    @JsonField
    DonneeModified donneeModified;

    public String getAuthKey() {
        return authKey;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMetropoleContext() {
        return metropoleContext;
    }

    public DonneeModified getDonneeModified() {
        return donneeModified;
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

    public void setDonneeModified(DonneeModified donneeModified) {
        this.donneeModified = donneeModified;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setClientId(float clientId) {
        this.clientId = clientId;
    }


}
