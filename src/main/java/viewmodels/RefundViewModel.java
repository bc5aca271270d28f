package viewmodels;

import org.joda.time.LocalDate;

/**
 * One refund act line of the refund list. The list row reads it under its own names (title,
 * amount, label, status...), given after the plain accessors.
 */
public class RefundViewModel implements RefundItemViewModel {

    private final int id;
    private final int sequence;
    private final int countId;
    private final LocalDate transmittedAt;
    private final boolean missingAvisMedical;
    private final String statusCode;
    private final boolean paid;
    private final boolean missingDocument;
    private final boolean canceled;
    private final String reference;
    private final String codeFamilleActes;
    private final String libelleActe;
    private final String beneficiaryName;
    private final String amountText;
    private final String dateLabel;
    private final boolean eclaimable;
    private final boolean emailOnly;
    private final String comment;
    private final int regularisationCount;
    private final int rectificationCount;
    private final boolean rectificationInProgress;

    public RefundViewModel(int id, int sequence, int countId, LocalDate transmittedAt, boolean missingAvisMedical,
                           String statusCode, boolean paid, boolean missingDocument, boolean canceled,
                           String reference, String codeFamilleActes, String libelleActe, String beneficiaryName,
                           String amountText, double amountValue, String dateLabel, boolean eclaimable,
                           boolean emailOnly, String comment, int regularisationCount, int rectificationCount,
                           boolean rectificationInProgress) {
        this.id = id;
        this.sequence = sequence;
        this.countId = countId;
        this.transmittedAt = transmittedAt;
        this.missingAvisMedical = missingAvisMedical;
        this.statusCode = statusCode;
        this.paid = paid;
        this.missingDocument = missingDocument;
        this.canceled = canceled;
        this.reference = reference;
        this.codeFamilleActes = codeFamilleActes;
        this.libelleActe = libelleActe;
        this.beneficiaryName = beneficiaryName;
        this.amountText = amountText;
        this.dateLabel = dateLabel;
        this.eclaimable = eclaimable;
        this.emailOnly = emailOnly;
        this.comment = comment;
        this.regularisationCount = regularisationCount;
        this.rectificationCount = rectificationCount;
        this.rectificationInProgress = rectificationInProgress;
    }

    public int getId() {
        return id;
    }

    public int getSequence() {
        return sequence;
    }

    public int getCountId() {
        return countId;
    }

    public LocalDate getTransmittedAt() {
        return transmittedAt;
    }

    public boolean isMissingAvisMedical() {
        return missingAvisMedical;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isMissingDocument() {
        return missingDocument;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getReference() {
        return reference;
    }

    public String getCodeFamilleActes() {
        return codeFamilleActes;
    }

    public String getLibelleActe() {
        return libelleActe;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    /** The date shown on the row, formatted by the list's date formatter. */
    public String getDateLabel() {
        return dateLabel;
    }

    /** Supporting documents are awaited for this line. */
    public boolean isEclaimable() {
        return eclaimable;
    }

    /** The awaited documents go by post, not through the app. */
    public boolean isEmailOnly() {
        return emailOnly;
    }

    // Names read by the list row.

    public int getRefundId() {
        return id;
    }

    public String getTitle() {
        return libelleActe;
    }

    /** The amount formatted with its currency. */
    public String getAmount() {
        return amountText;
    }

    public String getLabel() {
        return beneficiaryName;
    }

    /** Care family code; its icon is looked up with iconFor. */
    public String getServiceCategory() {
        return codeFamilleActes;
    }

    /** Paid lines are shown as submitted (refunded or pending). */
    public boolean isSubmitted() {
        return paid;
    }

    public boolean isClosed() {
        return canceled;
    }

    /** Something is still expected from the member: a document or a medical opinion. */
    public boolean isPendingAction() {
        return missingDocument || missingAvisMedical;
    }

    public boolean isSpecial() {
        return missingAvisMedical;
    }

    public String getStatusDetailText() {
        return dateLabel;
    }

    public String getComment() {
        return comment;
    }

    public int getRegularisationCount() {
        return regularisationCount;
    }

    public int getRectificationCount() {
        return rectificationCount;
    }

    public boolean isRectificationInProgress() {
        return rectificationInProgress;
    }
}
