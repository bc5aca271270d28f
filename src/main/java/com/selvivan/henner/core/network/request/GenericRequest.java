package com.selvivan.henner.core.network.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.User;

import java.util.Locale;

/**
 * Envelope of every HennerNet request: the payload goes under "donnees", next to the language
 * code, the client id and, for the log-in, the device uid.
 */
@JsonObject
public class GenericRequest<T> {

    @JsonField
    private T data;

    @JsonField
    private String codeLangue;

    @JsonField
    private String identifiantClient;

    @JsonField
    private String uidDevice;

    GenericRequest() {
    }

    /**
     * The language is the one the app runs in; the client id is the logged-in user's, null before
     * the log-in.
     */
    public GenericRequest(T request) {
        this.data = request;
        this.codeLangue = Locale.getDefault().getLanguage();
        User user = AppSession.getInstance().getUser();
        this.identifiantClient = user != null ? user.getIdentifiantClient() : null;
    }

    public T getData() {
        return data;
    }

    public String getCodeLangue() {
        return codeLangue;
    }

    public String getIdentifiantClient() {
        return identifiantClient;
    }

    public String getUidDevice() {
        return uidDevice;
    }

    public void setUidDevice(String uidDevice) {
        this.uidDevice = uidDevice;
    }

    void setData(T data) {
        this.data = data;
    }

    void setCodeLangue(String codeLangue) {
        this.codeLangue = codeLangue;
    }

    void setIdentifiantClient(String identifiantClient) {
        this.identifiantClient = identifiantClient;
    }
}
