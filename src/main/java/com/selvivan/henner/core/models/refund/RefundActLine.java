/*
 * Holds one act line: its count and line ids, its act code and its attachment list, read and
 * written by RefundActLine$$JsonObjectMapper through the setters and getters.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Attachment;
import java.util.ArrayList;
import java.util.List;

/**
 * An act line awaiting supporting documents, with the documents sent for it.
 */
@JsonObject
public class RefundActLine {
    @JsonField(name = "countId")
    int countId;
    @JsonField(name = "actLineId")
    int actLineId;
    @JsonField(name = "actCode")
    String actCode;
    /**
     * Starts as an empty ArrayList, so a new object, or a parsed one without this key, serializes
     * as an empty array; the setter and the full constructor may replace it with null.
     */
    @JsonField(name = "attachments")
    List<Attachment> attachments = new ArrayList<>();

    public RefundActLine() {
    }

    public RefundActLine(int countId, int actLineId, String actCode, List<Attachment> attachments) {
        this.countId = countId;
        this.actLineId = actLineId;
        this.actCode = actCode;
        this.attachments = attachments;
    }

    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public int getActLineId() {
        return actLineId;
    }

    public void setActLineId(int actLineId) {
        this.actLineId = actLineId;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in the next
     * serialization.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

}
