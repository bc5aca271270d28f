package app.resources;

/**
 * String-array ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class Arrays2 {

    public static final int blood_rhesus = R.array.blood_rhesus;
    public static final int blood_types = R.array.blood_types;
    public static final int tabTitles = R.array.tabTitles;
    public static final int treatment_types = R.array.treatment_types;
    public static final int tutorial_array_descritpion = R.array.tutorial_array_descritpion;
    public static final int tutorial_array_title = R.array.tutorial_array_title;
}
