package com.selvivan.henner.core.models;

import java.util.Observable;

/**
 * Tells the screens that registered as observers that the beneficiaries changed.
 */
public class BeneficiaryObservable extends Observable {

    public void notifyChange() {
        setChanged();
        notifyObservers();
    }
}
