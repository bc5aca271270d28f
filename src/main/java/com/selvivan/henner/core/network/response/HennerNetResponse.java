/*
 * Read-only view of a single-value response: a status, an integer code, two message arrays and one
 * donnees value of T, filled by HennerNetResponse$$JsonObjectMapper through package-private
 * setters. The message helpers join an array into one newline-separated string, and the array
 * getters return copies.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HennerNetResponse<T> extends BaseResponse {

    /**
     * The status goes through ResponseStatusConverter in both directions instead of being read as
     * a plain value.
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
    private T donnees;

    /**
     * Joins the messages with '\n' between entries, so ["a", "b"] gives "a\nb". Substituting an
     * empty array for null makes the loop run zero times, giving "". A separator is added only
     * after the builder holds text, so a leading empty message adds none.
     */
    @Override
    public String getMessagesText() {
        StringBuilder builder = new StringBuilder();
        for(String msg : messages != null ? messages : new String[0]) {
            if(builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(msg);
        }
        return builder.toString();
    }

    /**
     * Uses the same joining rule for the technical messages, with null again giving "".
     */
    public String getMessagesTechniquesText() {
        StringBuilder builder = new StringBuilder();
        for(String msg : messagesTechniques != null ? messagesTechniques : new String[0]) {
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
    public T getDonnees() {
        return donnees;
    }

    @Override
    public String[] getMessages() {
        // Returns a shallow copy, so changing the returned array leaves the stored messages as
        // they are.
        return messages == null ? null : messages.clone();
    }

    @Override
    public ResponseStatus getStatut() {
        return statut;
    }

    public String[] getMessagesTechniques() {
        return messagesTechniques == null ? null : messagesTechniques.clone();
    }

    /**
     * The setters are package-private, so outside this package a response can only be read.
     */
    void setCodeStatut(int codeStatut) {
        this.codeStatut = codeStatut;
    }

    void setDonnees(T donnees) {
        this.donnees = donnees;
    }

    /**
     * The varargs parameter takes the mapper's array as it is; null stores null.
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
