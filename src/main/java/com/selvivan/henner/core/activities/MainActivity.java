package com.selvivan.henner.core.activities;

/**
 * The tabbed main screen as the adapters see it. Going back to login goes through the
 * beneficiary selection path of the flavour.
 */
public abstract class MainActivity extends MainActivity2 {

    /**
     * Leaves the main screen for the start of the login flow.
     */
    protected abstract void navigateToBeneficiarySelection();

    @Override
    protected void redirectToLogin() {
        navigateToBeneficiarySelection();
    }
}
