package app.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.views.TabItemView;

/**
 * A choice tile that may show a partner's logo instead of its icon and label. The given layout is
 * laid inside the tile, the logo at its end.
 */
public class ColoredItemView extends TabItemView {

    private final ImageView logoView;

    public ColoredItemView(Context context, int layoutRes, boolean attachToRoot) {
        super(context);
        if (layoutRes != 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (attachToRoot) {
                inflater.inflate(layoutRes, this, true);
            } else {
                addView(inflater.inflate(layoutRes, this, false));
            }
        }
        logoView = new ImageView(context);
        logoView.setAdjustViewBounds(true);
        logoView.setVisibility(GONE);
        addView(logoView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Back to an empty tile: no icon, label nor logo. */
    public void reset() {
        setText(null);
        setDrawable(null);
        labelView.setVisibility(VISIBLE);
        logoView.setImageDrawable(null);
        logoView.setVisibility(GONE);
    }

    /** Shows the partner's logo in place of the label. */
    public void setLogoDrawable(Drawable logo) {
        logoView.setImageDrawable(logo);
        logoView.setVisibility(logo == null ? GONE : VISIBLE);
        labelView.setVisibility(logo == null ? VISIBLE : GONE);
    }
}
