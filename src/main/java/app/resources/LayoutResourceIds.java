package app.resources;

public final class LayoutResourceIds {

  /**
   * Layout ids all fall above every value in ResourceIds.
   */
  public static final int layoutIdA = 2131427339;
  public static final int layoutIdB = 2131427341;
  public static final int layoutIdC = 2131427377;
  public static final int layoutIdD = 2131427378;

    /**
     * Ids the code reads by name; each stands for the R field of the same meaning.
     */
    public static final int amountTextStyle = R.integer.amount_text_style;
    public static final int dialogTitleTextStyle = R.integer.dialog_title_text_style;
    public static final int label_text_style = R.integer.label_text_style;
    public static final int pendingTextStyle = R.integer.pending_text_style;
    public static final int spinner_text_style = R.integer.spinner_text_style;

}
