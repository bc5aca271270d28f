package app.reimbursement;

/**
 * The e-claim choices the member makes once and that are kept on the device. Declared in Java so
 * that callers may read isFlag as a property as well as call it.
 */
public interface ObradexPersistedInformation {
    /** True when the member asked not to see the teletransmission activation step again. */
    boolean isFlag();

    void setFlag(boolean flag);

    /** Stops the e-claim advertising (remote transmission) from being shown again. */
    void clearFlag();
}
