package com.selvivan.henner.core.models.refund;

/**
 * Keys of the refund search criteria kept in the session (AppSession refund extras).
 */
public enum RefundFieldKey {
    BENEFICIARY,
    CARE_FAMILY,
    START_DATE,
    END_DATE,
    REFUND_COUNT_ID,
    REFUND_SELECTED
}
