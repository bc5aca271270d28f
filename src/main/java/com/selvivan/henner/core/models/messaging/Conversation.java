/*
 * Holds one conversation of the message box as LoganSquare reads it, together with the swipe flag
 * from Toggleable that the list screen uses. Every JSON field except date accepts two names in its
 * annotation, so either spelling fills it, while the mapper writes only the first.
 */
package com.selvivan.henner.core.models.messaging;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import com.selvivan.henner.core.models.Toggleable;

import converters.StringFromDateTimeConverter;
import org.joda.time.LocalDateTime;

/**
 * A conversation of the message box: its messages, oldest first, and the date of the last one.
 */
@JsonObject
public class Conversation implements Toggleable {

    @JsonField(name = {"id", "identifiant"})
    private long id;

    @JsonField(name = {"subject", "objet"})
    private String subject;

    @JsonField(typeConverter = StringFromDateTimeConverter.class)
    private LocalDateTime date;

    @JsonField(name = {"read", "lu"})
    private boolean read;

    /**
     * Null when the JSON held no array here, and it may contain null elements read from JSON null
     * entries.
     */
    @JsonField
    private List<Message> messages;

    /**
     * Whether the row is swiped open (its delete action shown); not read from JSON.
     */
    private boolean enabled;

    public Conversation() {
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

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Toggleable's state is this class's own flag, which starts false for each new instance.
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
