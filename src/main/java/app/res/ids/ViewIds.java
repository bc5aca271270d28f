package app.res.ids;

public final class ViewIds {
    /**
     * Assigned in a static block, so these are not compile-time constants.
     */
    public static final int firstViewId;
    public static final int secondViewId;
    public static final int thirdViewId;

    /**
     * Initialise les IDs avec les ressources générées.
     */
    static {
        firstViewId = R.id.firstView;
        secondViewId = R.id.secondView;
        thirdViewId = R.id.thirdView;
    }
}
