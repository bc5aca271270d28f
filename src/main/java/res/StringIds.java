/*
 * Exposes string resource ids from the app.resources R class as plain int constants in package
 * res. Each member copies the R.string field of the same name, so callers pass these ints wherever
 * a string id is expected, for example to Context.getString.
 */
package res;

import app.resources.R;

/**
 * String ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class StringIds {

    /**
     * Members are kept in alphabetical order, and each new id goes in under the same name as its
     * R.string field.
     */
    public static final int addressStepsLabel = R.string.addressStepsLabel;
    public static final int confirmationFileLabel = R.string.confirmationFileLabel;
    public static final int defaultPendingTitle = R.string.defaultPendingTitle;
    public static final int errorCountMessage = R.string.errorCountMessage;
    public static final int errorStatusLabel = R.string.errorStatusLabel;
    public static final int fixableErrorMessage = R.string.fixableErrorMessage;
    public static final int insurerTitle = R.string.insurerTitle;
    public static final int otherInsuranceTitle = R.string.otherInsuranceTitle;
    public static final int refundCountId = R.string.refundCountId;
    public static final int refundDetailsDateLabel = R.string.refundDetailsDateLabel;
    public static final int simpleRefundMessage = R.string.simpleRefundMessage;
    public static final int socialInsuranceTitle = R.string.socialInsuranceTitle;
    public static final int warningCountMessage = R.string.warningCountMessage;
    public static final int warningStatusLabel = R.string.warningStatusLabel;
    public static final int welfareNumberFormat = R.string.welfareNumberFormat;
}
