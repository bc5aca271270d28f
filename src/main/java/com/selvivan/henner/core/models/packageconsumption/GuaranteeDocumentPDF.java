/*
 * Plain holder of two strings, filled and written by its LoganSquare mapper.
 */
package com.selvivan.henner.core.models.packageconsumption;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A guarantee document in base64, with the file name to save it under.
 */
@JsonObject
public class GuaranteeDocumentPDF {

    /**
     * Any of the three names fills this field. It stays null when none appears, and it is written
     * back as "content".
     */
    @JsonField(name = {"content", "fluxBase64", "data"})
    private String content;

    @JsonField(name = {"fileName", "nomFichier", "nomDocument"})
    private String fileName;

    public GuaranteeDocumentPDF() {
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
}
