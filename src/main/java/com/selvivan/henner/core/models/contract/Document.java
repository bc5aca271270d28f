/*
 * Plain bean whose fields its LoganSquare mapper fills from any of the alias keys listed on each;
 * nothing here converts or checks the values, so dates and types stay the strings received.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A document of the member (contract document, affiliation certificate): its description in the
 * lists, and, once downloaded, its content in base64 with its MIME type and file name.
 */
@JsonObject
public class Document {

    /**
     * A primitive long, so a document with no id key, or with a non-numeric one, holds 0.
     */
    @JsonField(name = {"id", "identifiant", "identifiantDocument"})
    private long id;

    @JsonField(name = {"title", "titre", "libelle"})
    private String title;

    /**
     * Kept as the raw string from the input; no date format is parsed or enforced.
     */
    @JsonField
    private String date;

    @JsonField
    private String type;

    @JsonField(name = {"name", "nom"})
    private String name;

    /**
     * Holds the base64 text as received, and is null when no content key was present.
     */
    @JsonField(name = {"content", "data", "fluxBase64"})
    private String content;

    @JsonField(name = {"contentType", "typeMime", "mimeType"})
    private String contentType;

    @JsonField(name = {"fileName", "nomFichier", "nomDocument"})
    private String fileName;

    public Document() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The content in base64, the same as content.
     */
    public String getData() {
        // setContent is the only way to change what this returns; there is no separate data field.
        return content;
    }
}
