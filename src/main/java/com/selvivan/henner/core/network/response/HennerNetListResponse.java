/*
 * Read-only view of a list response: a status, an integer code, two message arrays and a list of
 * T, all filled by HennerNetListResponse$$JsonObjectMapper through package-private setters. The
 * message helpers join an array into one newline-separated string, and the array getters hand out
 * copies so that callers cannot change what is stored.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class HennerNetListResponse<T> extends BaseResponse {

    /**
     * The status is read and written through ResponseStatusConverter rather than as a plain JSON
     * value.
     */
    @JsonField(typeConverter = ResponseStatus.ResponseStatusConverter.class)
    private ResponseStatus statut;
    @JsonField
    private int codeStatut;
    @JsonField
    private String[] messages;
    @JsonField
    private String[] messagesTechniques;
    @JsonField
    private List<T> donnees;

    /**
     * Joins the messages with '\n' and no leading separator, so ["a", "b"] gives "a\nb" and a null
     * array gives "". A separator is added only once the builder holds text, so ["", "b"] gives
     * "b", and a null element appends the text null.
     */
    @Override
    public String getMessagesText() {
        StringBuilder builder = new StringBuilder();
        if(messages == null) {
            return builder.toString();
        }
        for(String msg : messages) {
            if(builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(msg);
        }
        return builder.toString();
    }

    /**
     * Uses the same joining rule as getMessagesText, applied to the technical messages.
     */
    public String getMessagesTechniquesText() {
        StringBuilder builder = new StringBuilder();
        if(messagesTechniques == null) {
            return builder.toString();
        }
        for(String msg : messagesTechniques) {
            if(builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(msg);
        }
        return builder.toString();
    }

    @Override
    public int getCodeStatut() {
        return codeStatut;
    }

    @Override
    public String[] getMessages() {
        // Returns a shallow copy, so a caller who replaces entries in the returned array does not
        // change this response.
        return messages == null ? null : messages.clone();
    }

    @Override
    public ResponseStatus getStatut() {
        return statut;
    }

    @Override
    public List<T> getDonnees() {
        return donnees;
    }

    public String[] getMessagesTechniques() {
        return messagesTechniques == null ? null : messagesTechniques.clone();
    }

    /**
     * The setters are package-private, so only code in this package, such as the mapper, can fill
     * in a response.
     */
    void setCodeStatut(int codeStatut) {
        this.codeStatut = codeStatut;
    }

    void setDonnees(List<T> donnees) {
        this.donnees = donnees;
    }

    /**
     * The varargs form accepts the array the mapper builds directly and stores it without copying;
     * passing null stores null.
     */
    void setMessages(String... messages) {
        this.messages = messages;
    }

    void setMessagesTechniques(String... messagesTechniques) {
        this.messagesTechniques = messagesTechniques;
    }

    void setStatut(ResponseStatus statut) {
        this.statut = statut;
    }

}
