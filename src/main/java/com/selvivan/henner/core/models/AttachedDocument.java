/*
 * LoganSquare model whose annotations map the French JSON keys to three string fields, reached
 * through getters and setters that do no checks.
 */
package com.selvivan.henner.core.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A document sent or received as base64 content, with its file name and MIME type.
 */
@JsonObject
public class AttachedDocument {

    /**
     * The content stays as encoded text; nothing here decodes it or checks it against the MIME
     * type.
     */
    @JsonField(name = "fluxBase64")
    private String base64Content;
    @JsonField(name = "nomDocument")
    private String documentName;
    @JsonField(name = "typeMime")
    private String mimeType;

    public String getBase64Content() {
        return base64Content;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
