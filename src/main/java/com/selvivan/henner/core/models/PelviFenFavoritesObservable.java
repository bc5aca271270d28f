package com.selvivan.henner.core.models;

import java.util.Observable;

/**
 * Tells the screens that registered as observers that the care-partner favourites changed.
 */
public class PelviFenFavoritesObservable extends Observable {

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }

    public void notifyChange() {
        notifyChanged();
    }
}
