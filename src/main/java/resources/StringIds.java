/*
 * Exposes string resource ids as int constants for package resources. With no import, R here is
 * the R class of package resources itself, not the app.resources R that the StringIds of package
 * res reads. The two classes share a simple name but draw ids from different R classes, so code
 * that imports both must qualify one of them.
 */
package resources;

/**
 * String ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class StringIds {

    /**
     * Member names match their R.string fields exactly, whether camelCase or snake_case, so a
     * search for either name finds the other.
     */
    public static final int addAllergy = R.string.addAllergy;
    public static final int attachmentOpenError = R.string.attachmentOpenError;
    public static final int refund_list_eclaim_help = R.string.refund_list_eclaim_help;
    public static final int refund_list_section_claims = R.string.refund_list_section_claims;
    public static final int documentDownloadDisabled = R.string.documentDownloadDisabled;
    public static final int refund_list_section_refunds = R.string.refund_list_section_refunds;
    public static final int refund_details_paid_on_format = R.string.refund_details_paid_on_format;
    /**
     * The menu ids run together from menuCguAdherent to menuTpCard, and each one is a separate
     * R.string field.
     */
    public static final int menuCguAdherent = R.string.menuCguAdherent;
    public static final int menuCguPublic = R.string.menuCguPublic;
    public static final int menuCharterGdpr = R.string.menuCharterGdpr;
    public static final int menuHealthBook = R.string.menuHealthBook;
    public static final int menuLogin = R.string.menuLogin;
    public static final int menuPass = R.string.menuPass;
    public static final int menuPelviFen = R.string.menuPelviFen;
    public static final int menuPolicyCookie = R.string.menuPolicyCookie;
    public static final int menuShowcase = R.string.menuShowcase;
    public static final int menuTpCard = R.string.menuTpCard;
    public static final int messageDateFormat = R.string.messageDateFormat;
    public static final int messageRecipientFormat = R.string.messageRecipientFormat;
    public static final int obradex_item_count_format = R.string.obradex_item_count_format;
    public static final int noApplicationFound = R.string.noApplicationFound;
    public static final int refund_item_date_pattern = R.string.refund_item_date_pattern;
    public static final int teletransmissionActive = R.string.teletransmissionActive;
    public static final int teletransmissionRequest = R.string.teletransmissionRequest;
    public static final int teletransmissionUpdate = R.string.teletransmissionUpdate;
    public static final int thresholdExceeded = R.string.thresholdExceeded;
    public static final int thresholdNotExceeded = R.string.thresholdNotExceeded;
}
