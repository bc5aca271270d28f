package com.selvivan.henner.core.views.widgets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

import app.core.settings.FontUtils;
import app.resources.Dimens;
import app.resources.ResourceIds;

/**
 * EditText with an optional clear icon, a visibility toggle, input modes, a paste check for text
 * containing spaces, and a way to lock selection.
 */
public class CustomEditText extends AppCompatEditText implements View.OnTouchListener {

    private static final String TAG = CustomEditText.class.getName();

    private boolean mandatory;
    private final Drawable clearIcon;
    private final Drawable visibilityIcon;
    private final ClearAction clearAction;
    private final VisibilityAction visibilityAction;
    private final ClearAction clearOnTapAction;
    private boolean suggestionsEnabled;
    private boolean selectionLocked;
    private boolean checkToLockPaste;
    public CustomEditText(Context context) {
        super(context);
        // The icons must be loaded before initViews, which tints them.
        clearIcon = ContextCompat.getDrawable(getContext(), ResourceIds.CLEAR_ICON);
        visibilityIcon = ContextCompat.getDrawable(getContext(), ResourceIds.VISIBILITY_ICON);
        clearAction = this::clearText;
        visibilityAction = this::toggleInputType;
        // The tap on the clear icon runs the same action as clearAction.
        clearOnTapAction = clearAction;
        suggestionsEnabled = true;
        selectionLocked = false;
        checkToLockPaste = false;
        initViews();
        FontUtils.applyCustomFont(this, context, null);
    }

    public CustomEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(getContext(), ResourceIds.CLEAR_ICON);
        visibilityIcon = ContextCompat.getDrawable(getContext(), ResourceIds.VISIBILITY_ICON);
        clearAction = this::clearText;
        visibilityAction = this::toggleInputType;
        clearOnTapAction = clearAction;
        suggestionsEnabled = true;
        selectionLocked = false;
        checkToLockPaste = false;
        initViews();
        FontUtils.applyCustomFont(this, context, attrs);
    }

    /**
     * Sets the cursor drawable through a private TextView field; if the field cannot be reached,
     * the default cursor stays and only a debug line is logged.
     */
    private void setCursorDrawable(int resId) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(this, resId);
        } catch (Exception e) {
            Log.d(getClass().getSimpleName(), "Failed change drawable cursor");
        }
    }

    private void initViews() {
        Resources resources = getResources();
        int paddingHorizontal = (int) resources.getDimension(Dimens.PADDING_HORIZONTAL);
        int paddingVertical = (int) resources.getDimension(Dimens.PADDING_VERTICAL);
        setCompoundDrawablePadding(paddingVertical);
        // Only the left edge gets the horizontal padding; top, right and bottom use the vertical
        // padding.
        setPadding(paddingHorizontal, paddingVertical, paddingVertical, paddingVertical);
        setSingleLine();
        // Icons take the text color at construction time; a later text color change does not
        // retint them.
        clearIcon.setTint(getCurrentTextColor());
        visibilityIcon.setTint(getCurrentTextColor());
        setCursorDrawable(ResourceIds.CURSOR_DRAWABLE);
    }

    private void clearText() {
        setText("");
    }

    /**
     * Plain text switches to a text password; any other type, passwords included, switches back to
     * plain text.
     */
    private void toggleInputType() {
        updateInputType(false, getInputType() == InputType.TYPE_CLASS_TEXT);
        // Moves the cursor to the end of the text after the input type changes.
        setSelection(length());
    }

    /**
     * Numeric entry, shown in clear, with selection locked; setFilters replaces any filters
     * already set, leaving just the 10 character limit.
     */
    public void applyTenCharLimit() {
        applyMode(true,false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    @Override
    public int getSelectionStart() {
        // Only active after setCheckToLockPaste(true); only the first clipboard item is checked.
        if (checkToLockPaste) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    return super.getSelectionStart();
                }

                ClipData pasteData = clipboard.getPrimaryClip();
                if (pasteData == null) {
                    return super.getSelectionStart();
                }

                ClipData.Item toPaste = pasteData.getItemAt(0);
                if (toPaste == null) {
                    return super.getSelectionStart();
                }

                CharSequence clipText = toPaste.getText();
                if (clipText == null) {
                    return super.getSelectionStart();
                }

                String clipboardString = clipText.toString();
                if (!clipboardString.contains(" ")) {
                    return super.getSelectionStart();
                }

                // Refuse pasting text with spaces by reporting no selection when called from canPaste
                StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
                for (StackTraceElement elem : stackTraceElements) {
                    if (elem.getMethodName().equals("canPaste")) {
                        return -1;
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and the real selection start is returned, so pasting is
                // then allowed.
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }

        return super.getSelectionStart();
    }

    public void applyMode(boolean numeric, boolean text) {
        updateInputType(numeric, text);
        lockSelection();
    }

    /**
     * Turns off selectable text and keyboard suggestions; see isSuggestionsEnabled and
     * onTextContextMenuItem.
     */
    public void lockSelection() {
        selectionLocked = true;
        setTextIsSelectable(false);
        suggestionsEnabled = false;
    }

    /**
     * A null argument keeps the current drawable in that slot, so this method cannot clear a slot.
     */
    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        Drawable[] currentDrawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(
                left == null ? currentDrawables[0] : left,
                top == null ? currentDrawables[1] : top,
                right == null ? currentDrawables[2] : right,
                bottom == null ? currentDrawables[3] : bottom);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (selectionLocked) {
            // While locked, every menu action except paste is refused and returns false.
            return id == android.R.id.paste && super.onTextContextMenuItem(id);
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return suggestionsEnabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Slot 2 is the right drawable, where both the clear icon and the visibility icon are
        // placed.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }

        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The hit zone is the icon width inside the right padding; for example width 500, right
        // padding 20 and a 48px icon accept taps with x above 432.
        final int dx = getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth();
        // The identity check tells the two icons apart because the right slot holds only one of
        // them at a time.
        if (motionEvent.getX() > dx && view instanceof CustomEditText && getCompoundDrawables()[2] == clearIcon) {
            clearOnTapAction.perform();
        }

        final int visibilityDx = getWidth() - getPaddingRight() - visibilityIcon.getIntrinsicWidth();
        if (motionEvent.getX() > visibilityDx && view instanceof CustomEditText && getCompoundDrawables()[2] == visibilityIcon) {
            visibilityAction.perform();
        }

        // Always false so normal touch handling, such as cursor placement, still runs.
        return false;
    }

    public void setClearButton(Boolean enable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(
                drawables[0],
                drawables[1],
                enable ? clearIcon : null,
                drawables[3]);

        // The touch listener is only needed while the clear icon is shown; disabling also removes
        // whatever drawable was in the right slot.
        setOnTouchListener(enable ? this : null);
    }

    public void updateInputType(boolean numeric, boolean text) {
        int typeToApply;
        if (numeric) {
            // The second flag selects the password variation, so true hides the characters.
            typeToApply = text ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER;
        } else {
            typeToApply = text ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT;
        }
        setInputType(typeToApply);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setCheckToLockPaste(boolean checkToLockPaste) {
        this.checkToLockPaste = checkToLockPaste;
    }

    private interface ClearAction {
        void perform();
    }

    private interface VisibilityAction {
        void perform();
    }
}
