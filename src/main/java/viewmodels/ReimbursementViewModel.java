package viewmodels;

import org.joda.time.LocalDate;

/**
 * Total paid on one payment date of the refund list, shown above the act lines paid that day.
 */
public class ReimbursementViewModel implements RefundItemViewModel {

    private final LocalDate date;
    private final String amount;
    private final double reimbursement;

    /**
     * @param date          payment date
     * @param amount        the total, formatted with its currency
     * @param reimbursement the total as a number
     */
    public ReimbursementViewModel(LocalDate date, String amount, double reimbursement) {
        this.date = date;
        this.amount = amount;
        this.reimbursement = reimbursement;
    }

    public LocalDate date() {
        return date;
    }

    public String amount() {
        return amount;
    }

    public float reimbursement() {
        return (float) reimbursement;
    }
}
