package viewmodels;

/**
 * An e-claim in the refund list: its name, status, beneficiary and creation date (formatted).
 */
public class EclaimingViewModel implements RefundItemViewModel {

    private final int id;
    private final String name;
    private final boolean urgent;
    private final boolean cancellable;
    private final boolean editable;
    private final boolean closed;
    private final String statusCode;
    private final String statusLabel;
    private final String beneficiaryName;
    private final String dateCreation;

    public EclaimingViewModel(int id, String name, boolean urgent, boolean cancellable, boolean editable,
                              boolean closed, String statusCode, String statusLabel, String beneficiaryName,
                              String dateCreation) {
        this.id = id;
        this.name = name;
        this.urgent = urgent;
        this.cancellable = cancellable;
        this.editable = editable;
        this.closed = closed;
        this.statusCode = statusCode;
        this.statusLabel = statusLabel;
        this.beneficiaryName = beneficiaryName;
        this.dateCreation = dateCreation;
    }

    public int getId() {
        return id;
    }

    public String getDateCreation() {
        return dateCreation;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * A claim that can no longer be edited was sent and waits for its paper documents: it opens
     * the pending screen; a draft opens its details.
     */
    public boolean isMailOnly() {
        return !editable;
    }

    public boolean isDone() {
        return closed;
    }

    public int iconType() {
        return urgent ? EclaimingIcons.URGENT : EclaimingIcons.DEFAULT;
    }

    public String title() {
        return name;
    }

    public String subtitle() {
        return beneficiaryName;
    }

    public String label() {
        return statusLabel;
    }

    /** Identifies the row in the list. */
    public int count() {
        return id;
    }
}
