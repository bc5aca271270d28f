/*
 * Holds a refund proof already sent, as a base64 string with its file name and MIME type; the
 * mapper fills it through the no-argument constructor and the setters.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A proof already sent for a refund: its content in base64, its file name and MIME type.
 */
@JsonObject
public class GetSentDocumentOfRefundWaitingProofResponse {

    /**
     * Either key fills this field; a value that is neither a string nor a number, such as an
     * object, leaves it null.
     */
    @JsonField(name = {"content", "fluxBase64"})
    private String content;

    @JsonField(name = "nomFichier")
    private String fileName;

    @JsonField(name = "typeMime")
    private String mimeType;

    public GetSentDocumentOfRefundWaitingProofResponse() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
