package com.selvivan.henner.core.models.forms;

import android.content.Context;
import android.view.View;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.forms.FormViews;

/**
 * What a filled demand form sends (demandes/envoyer-message, messagerie/envoyer-message): its meta
 * (form type, contract label), the previous message when it answers one, the beneficiary label, the value
 * of every field by row key, and the session attachments.
 */
@JsonObject
public class BasicForm {

    /**
     * The form type (as text, e.g. "31") and the label of the contract the form was opened for.
     */
    public static class Meta {
        private String type;
        private String contract;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }
    }

    private Meta meta = new Meta();
    private long previousMessageId;
    private String beneficiary;
    private Map<String, String> fields = new LinkedHashMap<>();
    private List<Attachment> attachments = new ArrayList<>();

    public BasicForm() {
    }

    /**
     * Reads every field view (FormViews.getFieldValue) into fields, keyed by row key; labels,
     * separators and buttons give no value and are left out. The session attachments go with the
     * form, each carrying its base 64 content and file name.
     */
    public static BasicForm build(final Context context, final Map<String, View> fieldViews, final FormRoot root,
                                  final long messageId, final String beneficiaryLabel) {
        final BasicForm form = new BasicForm();
        form.meta.setType(String.valueOf(root.getType()));
        form.meta.setContract(beneficiaryLabel);
        form.previousMessageId = messageId;
        form.beneficiary = beneficiaryLabel;
        for (final Map.Entry<String, View> entry : fieldViews.entrySet()) {
            final View view = entry.getValue();
            if (entry.getKey() == null || view == null || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            final String value = FormViews.getFieldValue(view);
            if (value != null && !value.isEmpty()) {
                form.fields.put(entry.getKey(), value);
            }
        }
        for (final Attachment attachment : AppSession.getInstance().getAttachments()) {
            if (attachment.getData() == null) {
                attachment.setData(attachment.getEncoded());
            }
            if (attachment.getFileName() == null) {
                attachment.setFileName(attachment.getName());
            }
            form.attachments.add(attachment);
        }
        return form;
    }

    /**
     * The same values as an add-beneficiary request (affilie/ajouter-beneficiaire): the rows keyed
     * nom, prenom, civility, dateDeNaissance, familyLink, numeroSecuriteSociale, dateAffiliation
     * and commentaire, the sender and the attachments as base 64 documents.
     */
    public AddNewBeneficiaryRequest getRequest() {
        final AddNewBeneficiaryRequest request = new AddNewBeneficiaryRequest();
        request.setNom(fields.get("nom"));
        request.setPrenom(fields.get("prenom"));
        request.setCivilite(fields.get("civility"));
        request.setDateDeNaissance(fields.get("dateDeNaissance"));
        request.setLienFamilial(fields.get("familyLink"));
        request.setNumeroSecuriteSociale(fields.get("numeroSecuriteSociale"));
        request.setDateAffiliation(fields.get("dateAffiliation"));
        request.setCommentaire(fields.get("commentaire"));
        request.setFrom(beneficiary);
        request.setSubject(fields.get("objet"));
        final List<DocumentPDF> files = new ArrayList<>();
        for (final Attachment attachment : attachments) {
            final DocumentPDF document = new DocumentPDF();
            document.setContent(attachment.getData());
            files.add(document);
        }
        request.setFichiers(files);
        return request;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public long getPreviousMessageId() {
        return previousMessageId;
    }

    public void setPreviousMessageId(long previousMessageId) {
        this.previousMessageId = previousMessageId;
    }

    public String getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(String beneficiary) {
        this.beneficiary = beneficiary;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public void setFields(Map<String, String> fields) {
        this.fields = fields;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
