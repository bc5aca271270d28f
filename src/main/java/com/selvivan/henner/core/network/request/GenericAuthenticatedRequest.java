/*
 * Extends GenericRequest<T> with an auth key and a beneficiary id, which the public constructor
 * copies from the AppSession singleton.
 */
package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;

@JsonObject
public class GenericAuthenticatedRequest<T> extends GenericRequest<T> {

    @JsonField
    private String authKey;

    @JsonField
    private String beneficiaryId;

    /**
     * Package-private, so only code in this package, such as the mapper, builds empty instances to
     * fill during parsing.
     */
    GenericAuthenticatedRequest() {
        super();
    }

    public GenericAuthenticatedRequest(T request) {
        super(request);
        // The values are read once at construction, so a request built before the session changes
        // keeps the old member number and beneficiary id.
        this.authKey = AppSession.getInstance().getMemberNumber();
        this.beneficiaryId = AppSession.getInstance().getSelectedBeneficiaryId();
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    /**
     * Package-private, so outside this package these values can be set only through the public
     * constructor.
     */
    void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
