/*
 * A small payload that pairs technical details with a nullable paid flag. Both start null, so only
 * the fields that were set are written to JSON.
 */
package com.selvivan.henner.core.decomptedegeles.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DonneeModified {

    @JsonField
    DetailsTech detailsTech = null;

    @JsonField
    Boolean     invoicePaid;

    public DetailsTech getDetailsTech() {
        return detailsTech;
    }

    public Boolean getInvoicePaid() {
        return invoicePaid;
    }

    public void setDetailsTech(DetailsTech detailsTech) {
        this.detailsTech = detailsTech;
    }

    public void setInvoicePaid(Boolean invoicePaid) {
        this.invoicePaid = invoicePaid;
    }
}
