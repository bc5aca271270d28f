package app.resources;

public final class RawResourceIds {

  /**
   * These two consecutive values lie above every layout id.
   */
  public static final int rawIdA = 2131623938;
  public static final int rawIdB = 2131623939;

}
