package resources;

/**
 * Resource ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ResourceIds {

    public static final int coveredRiskGoLabel = R.string.coveredRiskGoLabel;
    public static final int coveredRiskPrLabel = R.string.coveredRiskPrLabel;
    public static final int coveredRiskSaLabel = R.string.coveredRiskSaLabel;
    public static final int error_empty_field = R.string.error_empty_field;
    public static final int shdp_AlertDatePickerDialog_DateFormat = R.string.shdp_AlertDatePickerDialog_DateFormat;
    public static final int terminationReasonAutreLabel = R.string.terminationReasonAutreLabel;
    public static final int terminationReasonEcheaLabel = R.string.terminationReasonEcheaLabel;
    public static final int terminationReasonInfraLabel = R.string.terminationReasonInfraLabel;
}
