package app.resources;

public final class RawResourceIds {

  /**
   * These two consecutive values lie above every layout id.
   */
  public static final int rawIdA = 2131623938;
  public static final int rawIdB = 2131623939;

    /**
     * Ids the code reads by name; each stands for the R field of the same meaning.
     */
    public static final int menuPelviFenMap = R.menu.menu_pelvi_fen_map;
    public static final int network_care_list_menu = R.menu.network_care_list_menu;

}
