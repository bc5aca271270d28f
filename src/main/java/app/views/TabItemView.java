package app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.core.settings.DimenUtils;

/**
 * A tile of a grid of choices: an icon above a label, on the background the adapter gives.
 */
public class TabItemView extends LinearLayout {

    private static final int PADDING_DP = 8;

    protected final ImageView iconView;
    protected final CustomFontTextView labelView;

    public TabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = DimenUtils.dpToPx(context, PADDING_DP);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        labelView = new CustomFontTextView(context);
        labelView.setGravity(Gravity.CENTER);
        LayoutParams labelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = padding / 2;
        addView(labelView, labelParams);
    }

    public void setText(CharSequence text) {
        labelView.setText(text);
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }

    /** The label size, in scaled pixels (sp). */
    public void setTextSize(float size) {
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** The icon above the label; none hides it. */
    public void setDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /** A fixed height, in pixels. */
    public void setHeight(int height) {
        setMinimumHeight(height);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** Marks the tile as the highlighted choice: bold label. */
    public void highlight() {
        labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
    }
}
