package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Payload of remboursements/recuperer-lignes-actes: it carries no field, the member and the
 * beneficiary are in the authenticated envelope.
 */
@JsonObject
public class RefundMissingDocumentRequest {
}
