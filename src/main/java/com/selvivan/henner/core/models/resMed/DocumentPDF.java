package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A PDF document (the third-party-payment card) in base64.
 */
@JsonObject
public class DocumentPDF {

    @JsonField(name = {"content", "fluxBase64", "data"})
    private String content;

    public DocumentPDF() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
