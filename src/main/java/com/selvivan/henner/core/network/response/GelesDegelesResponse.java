/*
 * Data holder whose fields are filled and read by GelesDegelesResponse$$JsonObjectMapper through
 * these public getters and setters; each field is a string, a string array or an untyped list.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class GelesDegelesResponse {

    @JsonField private String codeStatut = null;
    @JsonField private String statut;
    @JsonField private String[] messages;
    @JsonField private String[] messagesTechniques;
    @JsonField private String cleSession;
    @JsonField private String encrypt;
    /**
     * Starts as an empty list, so a response parsed without a donnees field still returns a
     * non-null list; the mapper sets it to null when the field holds anything other than an array.
     */
    @JsonField ArrayList<Object> donnees = new ArrayList<Object>();

    public String getEncrypt() {
        return encrypt;
    }

    public String getCleSession() {
        return cleSession;
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response and
     * in anything later serialized from it.
     */
    public ArrayList<Object> getDonnees() {
        return donnees;
    }

    /**
     * Returns the stored array with no copy, unlike the array getters of the HennerNet responses.
     */
    public String[] getMessages() {
        return messages;
    }

    public String[] getMessagesTechniques() {
        return messagesTechniques;
    }

    public String getStatut() {
        return statut;
    }

    public void setCleSession(String cleSession) {
        this.cleSession = cleSession;
    }

    public void setCodeStatut(String codeStatut) {
        this.codeStatut = codeStatut;
    }

    public void setDonnees(ArrayList<Object> donnees) {
        this.donnees = donnees;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public void setMessagesTechniques(String[] messagesTechniques) {
        this.messagesTechniques = messagesTechniques;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }
}
