package app.resources;

/**
 * Text style values (integer resources, read with getInteger) the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class TextStyles {

    public static final int fieldLabel = R.integer.field_label_text_style;
}
