package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import android.net.Uri;

import com.selvivan.henner.core.models.Toggleable;

/**
 * A file attached to a message, a demand, a claim or a refund: its content in base64 with its
 * name, MIME type and size; label, description and the display name are chosen by the member.
 */
@JsonObject
public class Attachment implements Toggleable {

    @JsonField(name = {"id", "identifiant"})
    private long id;

    @JsonField(name = {"nomFichier", "fileName", "nomDocument"})
    private String fileName;

    @JsonField(name = {"fluxBase64", "data", "content"})
    private String data;

    @JsonField(name = {"typeMime", "mimeType", "contentType"})
    private String mimeType;

    @JsonField(name = {"taille", "size"})
    private int size;

    @JsonField(name = {"nom", "name"})
    private String name;

    @JsonField(name = {"libelle", "label"})
    private String label;

    @JsonField
    private String description;

    @JsonField
    private String extension;

    public Attachment() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** A file picked on the device has only its name (set by the attachment screens). */
    public String getFileName() {
        return fileName != null ? fileName : name;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Where the file was picked from on the device; not sent.
     */
    private Uri uri;

    private String nameWithoutExt;

    private boolean swipeOpened;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getFileUri() {
        return uri;
    }

    public void setFileUri(Uri fileUri) {
        this.uri = fileUri;
    }

    /**
     * The content in base64, the same as data.
     */
    public String getEncoded() {
        return data;
    }

    public void setEncoded(String encoded) {
        this.data = encoded;
    }

    public String getNameWithoutExt() {
        return nameWithoutExt;
    }

    public void setNameWithoutExt(String nameWithoutExt) {
        this.nameWithoutExt = nameWithoutExt;
    }

    public boolean isSwipeOpened() {
        return swipeOpened;
    }

    public void setSwipeOpened(boolean swipeOpened) {
        this.swipeOpened = swipeOpened;
    }

    /**
     * The swipe state under the name the swipe list uses: enabled means swiped open.
     */
    @Override
    public boolean isEnabled() {
        return swipeOpened;
    }

    @Override
    public void setEnabled(boolean value) {
        this.swipeOpened = value;
    }
}
