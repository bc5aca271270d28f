package app.resources;

/**
 * Plurals ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ResPlurals {

    public static final int allergyCount = R.plurals.allergyCount;
    public static final int attachmentCount = R.plurals.attachmentCount;
    public static final int attachmentsCount = R.plurals.attachmentsCount;
    public static final int display_invoices = R.plurals.display_invoices;
    public static final int exceedingInfo = R.plurals.exceedingInfo;
    public static final int invoice_count = R.plurals.invoice_count;
    public static final int invoice_lines = R.plurals.invoice_lines;
    public static final int pelviFenResults = R.plurals.pelviFenResults;
    public static final int refundCount = R.plurals.refundCount;
    public static final int unread_messages = R.plurals.unread_messages;
}
