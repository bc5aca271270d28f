package com.selvivan.henner.core.models.refund.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Answer of remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives; the app
 * reads only the envelope's messages.
 */
@JsonObject
public class RefundActLineAttachmentResponse {

    public RefundActLineAttachmentResponse() {
    }

}
