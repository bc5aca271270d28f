package app.core.settings;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * How form fields look when they can or cannot be edited. A background argument of -1 keeps the
 * field's own background.
 */
public final class FormFieldRules {

    public static final int KEEP_BACKGROUND = -1;

    /** Sorted ascending, as obtainStyledAttributes needs. */
    private static final int[] FIELD_STYLE_ATTRS = {android.R.attr.enabled, android.R.attr.textColor, android.R.attr.background};

    private FormFieldRules() {
    }

    private static void setBackground(int backgroundRes, View view) {
        if (view != null && backgroundRes != KEEP_BACKGROUND) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    /** An editable text field: its background. */
    public static void applyToEditText(int backgroundRes, TextView field) {
        setBackground(backgroundRes, field);
    }

    public static void applyToEditTexts(int backgroundRes, TextView... fields) {
        for (TextView field : fields) {
            applyToEditText(backgroundRes, field);
        }
    }

    public static void applyToSpinner(int backgroundRes, View spinner) {
        setBackground(backgroundRes, spinner);
    }

    public static void applyToSpinners(int backgroundRes, View... spinners) {
        for (View spinner : spinners) {
            applyToSpinner(backgroundRes, spinner);
        }
    }

    /** Fields the member may edit: enabled, with the editable background. */
    public static void applyEditableFields(int backgroundRes, View... fields) {
        for (View field : fields) {
            if (field != null) {
                field.setEnabled(true);
                setBackground(backgroundRes, field);
            }
        }
    }

    public static void applyEditableSpinners(int backgroundRes, View... spinners) {
        applyEditableFields(backgroundRes, spinners);
    }

    /** A spinner the member may not change: disabled, with the disabled background. */
    public static void applyDisabledSpinner(int backgroundRes, View spinner) {
        if (spinner != null) {
            spinner.setEnabled(false);
            setBackground(backgroundRes, spinner);
        }
    }

    /** The text colour of spinners. */
    public static void colorSpinner(int colorRes, TextView... spinners) {
        for (TextView spinner : spinners) {
            if (spinner != null) {
                spinner.setTextColor(ContextCompat.getColor(spinner.getContext(), colorRes));
            }
        }
    }

    /** The background colour of a field. */
    public static void applyColor(int colorRes, View field) {
        if (field != null) {
            field.setBackgroundColor(ContextCompat.getColor(field.getContext(), colorRes));
        }
    }

    /** Gives fields the enabled state, text colour and background of a style (e.g. Henner.Field.Disabled). */
    public static void styleFields(int styleRes, TextView... fields) {
        for (TextView field : fields) {
            if (field == null) {
                continue;
            }
            TypedArray values = field.getContext().obtainStyledAttributes(styleRes, FIELD_STYLE_ATTRS);
            try {
                if (values.hasValue(0)) {
                    field.setEnabled(values.getBoolean(0, true));
                }
                if (values.hasValue(1)) {
                    field.setTextColor(values.getColorStateList(1));
                }
                if (values.hasValue(2)) {
                    field.setBackground(values.getDrawable(2));
                }
            } finally {
                values.recycle();
            }
        }
    }

    public static void styleSpinner(int styleRes, TextView spinner) {
        styleFields(styleRes, spinner);
    }

    /** Whether the x coordinate (in the parent) falls on the view. */
    public static boolean isInsideView(View view, int x) {
        return view != null && x >= view.getLeft() + view.getTranslationX() && x <= view.getRight() + view.getTranslationX();
    }
}
