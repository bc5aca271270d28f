package com.selvivan.henner.core.models.user;

/**
 * Channel the member chooses to receive a temporary password through; the name is the code the
 * server uses.
 */
public enum ContactMethod {
    EMAIL,
    SMS
}
