package formwidgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.DrawableIds;

/**
 * One section of a demand form: a header with the section title and an info button, then the
 * field views added below it with addView.
 */
public class SectionView extends LinearLayout {

    private final TextView titleView;
    private final ImageView infoView;

    public SectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);

        titleView = new TextView(context);
        titleView.setTextSize(18f);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextColor(ContextCompat.getColor(context, ColorRes.labelColor));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        infoView = new ImageView(context);
        infoView.setImageResource(DrawableIds.infoIcon);
        infoView.setContentDescription("info");
        header.addView(infoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(header);
    }

    /**
     * The same padding, in pixels, on the four sides.
     */
    public void setPadding(float padding) {
        int px = Math.round(padding);
        setPadding(px, px, px, px);
    }

    /**
     * An empty title hides the title text; the info button stays as the form sets it.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The info button; the form hides it or opens the section's info text from it.
     */
    public View getInfo() {
        return infoView;
    }
}
