package com.selvivan.henner.core.network.response;

/**
 * What every HennerNet response envelope tells: the status, its code, the messages for the user
 * and the technical ones, and the data.
 */
public abstract class BaseResponse {

    public abstract ResponseStatus getStatut();

    public abstract int getCodeStatut();

    public abstract String[] getMessages();

    public abstract String getMessagesText();

    public abstract String getMessagesTechniquesText();

    public abstract Object getDonnees();

    public String getMessagesAsSingleString() {
        return getMessagesText();
    }

    public String getMessagesTechniquesAsSingleString() {
        return getMessagesTechniquesText();
    }
}
