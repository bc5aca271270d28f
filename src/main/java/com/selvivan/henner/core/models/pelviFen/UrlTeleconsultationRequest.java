/*
 * Request body that pairs a consultation reason with a beneficiary id for LoganSquare to write as
 * JSON; both values stay null until set.
 */
package com.selvivan.henner.core.models.pelviFen;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Asks the teleconsultation address for a beneficiary, with the reason of the consultation.
 */
@JsonObject
public class UrlTeleconsultationRequest {

    /**
     * With no name given, the JSON key is the field name itself, motif.
     */
    @JsonField
    private String motif;

    @JsonField(name = "identifiantBeneficiaire")
    private String beneficiaryId;

    public UrlTeleconsultationRequest() {
    }

    public String getMotif() {
        return motif;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }
}
