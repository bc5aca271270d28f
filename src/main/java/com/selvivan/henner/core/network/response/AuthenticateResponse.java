/*
 * Holds the parsed log-in answer as plain mutable fields. The matching mapper fills it through the
 * setters and reads it through the getters, and getMessagesText turns the message list into one
 * string for display.
 */
package com.selvivan.henner.core.network.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import com.selvivan.henner.core.models.user.User;

/**
 * Answer to the log-in: the session key (memberNumber, sent back as cleAuthentification), the
 * member's identity, the default beneficiary and contracts, and whether the password must change.
 * With status -150 (wrong app) its messages hold the address of the right app.
 */
@JsonObject
public class AuthenticateResponse {

    /**
     * Set from either JSON key; the mapper writes it back only as "memberNumber".
     */
    @JsonField(name = {"memberNumber", "cleAuthentification"})
    private String memberNumber;

    @JsonField
    private Credentials credentials;

    /**
     * data and user are parsed separately, each from its own key; nothing here links the two or
     * prefers one over the other.
     */
    @JsonField
    private User data;

    @JsonField
    private User user;

    @JsonField
    private SelectedBeneficiary selectedBeneficiary;

    /**
     * 0 when the answer has no usable number.
     */
    @JsonField
    private int sessionLimit;

    /**
     * Null when the key is missing or its value is not an array; it may hold null entries that
     * came from JSON nulls.
     */
    @JsonField
    private List<String> contractIds;

    /**
     * Both flags are false when missing.
     */
    @JsonField
    private boolean passwordChangeRequired;

    @JsonField
    private boolean firstConnection;

    /**
     * Follows the same null and entry rules as contractIds.
     */
    @JsonField
    private List<String> messages;

    public AuthenticateResponse() {
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SelectedBeneficiary getSelectedBeneficiary() {
        return selectedBeneficiary;
    }

    public void setSelectedBeneficiary(SelectedBeneficiary selectedBeneficiary) {
        this.selectedBeneficiary = selectedBeneficiary;
    }

    public int getSessionLimit() {
        return sessionLimit;
    }

    public void setSessionLimit(int sessionLimit) {
        this.sessionLimit = sessionLimit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this response.
     */
    public List<String> getContractIds() {
        return contractIds;
    }

    public void setContractIds(List<String> contractIds) {
        this.contractIds = contractIds;
    }

    public boolean isPasswordChangeRequired() {
        return passwordChangeRequired;
    }

    public void setPasswordChangeRequired(boolean passwordChangeRequired) {
        this.passwordChangeRequired = passwordChangeRequired;
    }

    public boolean isFirstConnection() {
        return firstConnection;
    }

    public void setFirstConnection(boolean firstConnection) {
        this.firstConnection = firstConnection;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    /**
     * The messages joined with a newline.
     */
    public String getMessagesText() {
        // A null list gives the empty string, an empty list also gives "", and ["A","B"] gives
        // "A\nB".
        return messages == null ? "" : android.text.TextUtils.join("\n", messages);
    }
}
