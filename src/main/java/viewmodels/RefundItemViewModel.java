package viewmodels;

/**
 * A row of the refund list: a refund act line (RefundViewModel), a payment total
 * (ReimbursementViewModel) or an e-claim (EclaimingViewModel).
 */
public interface RefundItemViewModel {
}
