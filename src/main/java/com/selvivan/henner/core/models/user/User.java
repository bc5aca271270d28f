package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A member's log-in identity: the client id (member number), the password (or, when asking for a
 * temporary password, the birth date that proves the identity) and the language code.
 */
@JsonObject
public class User {

    @JsonField
    private String identifiantClient;

    @JsonField(name = "motDePasse")
    private String password;

    @JsonField
    private String codeLangue;

    public User() {
    }

    public String getIdentifiantClient() {
        return identifiantClient;
    }

    public void setIdentifiantClient(String identifiantClient) {
        this.identifiantClient = identifiantClient;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCodeLangue() {
        return codeLangue;
    }

    public void setCodeLangue(String codeLangue) {
        this.codeLangue = codeLangue;
    }

    public User(String identifiantClient) {
        this.identifiantClient = identifiantClient;
    }

    public User(String identifiantClient, String password, String codeLangue) {
        this.identifiantClient = identifiantClient;
        this.password = password;
        this.codeLangue = codeLangue;
    }
}
