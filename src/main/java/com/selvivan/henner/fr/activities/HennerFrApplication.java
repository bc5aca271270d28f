package com.selvivan.henner.fr.activities;

import com.selvivan.henner.core.activities.HennerApplication;

import app.di.ObradexModule;

import h8.k_2;

/**
 * FR application.
 */
public class HennerFrApplication extends HennerApplication {
    /**
     * Supplies the Obradex module to the base application's dependency setup.
     */
    @Override
    protected k_2.g_2 provideOverridenKodeinModule() {
        return ObradexModule.getModule();
    }
}
