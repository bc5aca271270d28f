package listeners;

/**
 * Receives what the my-demands header grid cannot do itself: the e-claim category starts the
 * e-claim flow.
 */
public interface ConversationListener {

    /**
     * Starts an e-claim (online reimbursement request).
     */
    void openObradex();
}
