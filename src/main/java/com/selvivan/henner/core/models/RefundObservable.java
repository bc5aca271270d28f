package com.selvivan.henner.core.models;

import java.util.Observable;

/**
 * Tells the screens that registered as observers that the refunds changed.
 */
public class RefundObservable extends Observable {

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
