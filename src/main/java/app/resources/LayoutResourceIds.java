package app.resources;

public final class LayoutResourceIds {

  /**
   * Layout ids all fall above every value in ResourceIds.
   */
  public static final int layoutIdA = 2131427339;
  public static final int layoutIdB = 2131427341;
  public static final int layoutIdC = 2131427377;
  public static final int layoutIdD = 2131427378;

}
