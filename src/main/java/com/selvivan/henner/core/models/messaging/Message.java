/*
 * Holds one message as LoganSquare reads and writes it, and passes between Android components as a
 * Parcelable through JsonParcel. Every JSON field except date accepts an English and a French
 * name, and the mapper writes the first of the two. addAttachment and hasAttachments work on the
 * same attachments list the mapper fills, so they see attachments read from JSON as well as those
 * added on the device.
 */
package com.selvivan.henner.core.models.messaging;

import com.selvivan.henner.core.models.JsonParcel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import com.selvivan.henner.core.models.contract.Contract;
import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

/**
 * One message of a conversation, with its attachments (their content is fetched one by one), the
 * contract it is about and the code of its type.
 */
@JsonObject
public class Message implements android.os.Parcelable {

    @JsonField(name = {"id", "identifiant"})
    private long id;

    @JsonField(name = {"subject", "objet"})
    private String subject;

    @JsonField(name = {"content", "contenu"})
    private String content;

    @JsonField(name = {"author", "auteur"})
    private String author;

    @JsonField(name = {"sender", "expediteur"})
    private String sender;

    @JsonField(name = {"recipient", "destinataire"})
    private String recipient;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime date;

    @JsonField(name = {"read", "lu"})
    private boolean read;

    /**
     * A JSON field named type also fills this field, not only one named code.
     */
    @JsonField(name = {"code", "type"})
    private String code;

    @JsonField(name = {"contract", "contrat"})
    private Contract contract;

    /**
     * Null when the JSON value was not an array, and it may hold null elements read from JSON null
     * entries.
     */
    @JsonField(name = {"attachments", "piecesJointes"})
    private List<Attachment> attachments;

    public Message() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public LocalDateTime getDate() {
        return date;
    }

    public void setDate(LocalDateTime date) {
        this.date = date;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Sets only the id; every other field keeps its default, with read false and attachments null.
     */
    public Message(long id) {
        this.id = id;
    }

    /**
     * Creates the list on first use, so a message built with either constructor can take
     * attachments. When setAttachments or parsing already supplied a list, the attachment is
     * appended to that same list.
     */
    public void addAttachment(Attachment attachment) {
        if (attachments == null) {
            attachments = new java.util.ArrayList<>();
        }
        attachments.add(attachment);
    }

    /**
     * False both when the list is null and when it is empty, so callers need no null check.
     */
    public boolean hasAttachments() {
        return attachments != null && !attachments.isEmpty();
    }

    /**
     * Parcelled as its JSON, written and read back by its LoganSquare mapper.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = JsonParcel.creator(Message.class);
}
