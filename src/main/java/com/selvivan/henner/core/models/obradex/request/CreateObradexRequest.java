/*
 * Carries the claim sent to the server: its id and name, the beneficiary, the creation date, the
 * invoices, attachments and answers, and a flag telling whether the id is set.
 * CreateObradexRequest$$JsonObjectMapper builds it through the no-argument constructor and the
 * setters, and writes it from the getters.
 */
package com.selvivan.henner.core.models.obradex.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.obradex.ObradexAnswer;
import com.selvivan.henner.core.models.obradex.ObradexInvoice;
import converters.StringFromDateConverter;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.LocalDate;

/**
 * Body of demandes-remboursement/enregistrer-demande-remboursement: the claim with its invoices, attachments and answers.
 */
@JsonObject
public class CreateObradexRequest {

    /**
     * An int, so a claim without an id holds 0; hasObradexId is a separate flag, and this class
     * does not keep it in step with this field.
     */
    @JsonField(name = {"obradexId"})
    private int obradexId;

    @JsonField(name = {"obradexName"})
    private String obradexName;

    @JsonField(name = {"beneficiaryId"})
    private int beneficiaryId;

    /**
     * The date travels through StringFromDateConverter in both directions, so its text format is
     * set by the converter.
     */
    @JsonField(name = {"creationDate"}, typeConverter = StringFromDateConverter.class)
    private LocalDate creationDate;

    /**
     * The three lists start empty, so a request built in code can be filled through
     * getInvoices().add(...) and serializes as empty arrays; setting a list to null drops its key
     * from the JSON.
     */
    @JsonField(name = {"invoices"})
    private List<ObradexInvoice> invoices = new ArrayList<>();

    @JsonField(name = {"attachments"})
    private List<Attachment> attachments = new ArrayList<>();

    @JsonField(name = {"hasObradexId"})
    private boolean hasObradexId;

    @JsonField(name = {"answers"})
    private List<ObradexAnswer> answers = new ArrayList<>();

    public CreateObradexRequest() {
    }

    public int getObradexId() {
        return obradexId;
    }

    public void setObradexId(int obradexId) {
        this.obradexId = obradexId;
    }

    public String getObradexName() {
        return obradexName;
    }

    public void setObradexName(String obradexName) {
        this.obradexName = obradexName;
    }

    public int getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(int beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    public List<ObradexInvoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<ObradexInvoice> invoices) {
        this.invoices = invoices;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public boolean isHasObradexId() {
        return hasObradexId;
    }

    public void setHasObradexId(boolean hasObradexId) {
        this.hasObradexId = hasObradexId;
    }

    public List<ObradexAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<ObradexAnswer> answers) {
        this.answers = answers;
    }
}
