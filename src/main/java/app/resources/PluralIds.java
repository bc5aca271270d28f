package app.resources;

/**
 * Plurals ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class PluralIds {

    public static final int demands_sent = R.plurals.demands_sent;
}
