package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A PDF document carried as base64 text under "content" (the TP card, the files of a request).
 */
@JsonObject
public class DocumentPDF {

    @JsonField
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
