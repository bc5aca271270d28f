/*
 * Holds one answer: the question and choice it refers to, a type string, and fields for a switch
 * value, a date, a text and an attachment.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Attachment;
import converters.StringFromDateConverter;
import org.joda.time.LocalDate;

/**
 * The answer to one question of the question step.
 */
@JsonObject
public class ObradexAnswer {

    /**
     * 0 when the key is absent or null, because the mapper reads it with getValueAsInt.
     */
    @JsonField(name = {"questionId"})
    private int questionId;

    @JsonField(name = {"choiceId"})
    private int choiceId;

    @JsonField(name = {"type"})
    private String type;

    /**
     * A primitive, so it is false by default. The mapper always writes it, even when the answer
     * never set it.
     */
    @JsonField(name = {"switchValue"})
    private boolean switchValue;

    /**
     * Read and written through StringFromDateConverter rather than as a plain JSON value.
     */
    @JsonField(name = {"date"}, typeConverter = StringFromDateConverter.class)
    private LocalDate date;

    @JsonField(name = {"text"})
    private String text;

    /**
     * Mapped as a nested object by the Attachment mapper, and left out of the JSON when null.
     */
    @JsonField(name = {"attachment"})
    private Attachment attachment;

    public ObradexAnswer() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(int choiceId) {
        this.choiceId = choiceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getSwitchValue() {
        return switchValue;
    }

    public void setSwitchValue(boolean switchValue) {
        this.switchValue = switchValue;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
