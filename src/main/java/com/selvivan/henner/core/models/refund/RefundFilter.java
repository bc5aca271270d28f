package com.selvivan.henner.core.models.refund;

/**
 * Criteria of the legacy refund list filter.
 */
public enum RefundFilter {
    BENEFICIARY,
    CARE_FAMILY,
    START_DATE,
    END_DATE
}
