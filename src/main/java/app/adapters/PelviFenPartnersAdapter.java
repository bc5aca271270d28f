/*
 * Grid adapter for the partner tiles, built on ColoredItemAdapter. Each tile's type id from
 * iconIds decides its click action and, for some types, a fixed logo. A click logs an analytics
 * event labelled from the type. Then, in MainActivity2, it opens one of two dedicated screens or
 * the categories for that type. The text colour and text size hooks are empty.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.PelviFenLabelMapper;
import app.analytics2.ScreenType;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selvivan.henner.core.activities.MainActivity2;

import app.ui.views.ColoredItemView;
import app.views.TabItemView;

public class PelviFenPartnersAdapter extends ColoredItemAdapter {

    private final Context context;
    /**
     * Type ids in the same order as the other lists given to the base class; one position indexes
     * all of them.
     */
    private final List<Integer> iconIds;

    public PelviFenPartnersAdapter(Context context, List<Integer> textColors, List<String> labels, List<Drawable> logos, List<String> extraTexts, int textSize, List<Integer> iconIds) {
        super(context, textColors, labels, logos, extraTexts, textSize);
        this.context = context;
        this.iconIds = iconIds;
    }

    @Override
    protected void openItem(int position) {
        // The event is logged before the activity check, so it is sent even when the context is
        // not MainActivity2.
        AnalyticsTracker.logEvent(context, ScreenType.PelviFenPartners.getLabel(), ActionType.Click.getLabel(), PelviFenLabelMapper.getPelviFenLabel(iconIds.get(position)));
        if (context instanceof MainActivity2) {
            int type = iconIds.get(position);
            // Types 4 and 5 each open their own screen through the activity. Any other type sets
            // the over-tabs state and shows the categories for that type.
            if (4 == type) {
                ((MainActivity2) context).openSanteClair();
            } else if (5 == type) {
                ((MainActivity2) context).openKalixiaService();
            } else {
                ((MainActivity2) context).setScreenOverTabs(true);
                ((MainActivity2) context).showPelviFenCategories(iconIds.get(position));
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        ColoredItemView coloredItemView = (ColoredItemView) itemView;

        // Types 1, 2, 4 and 5 reset the view and set their fixed logo. Any other type, 0 included,
        // keeps what super.getView bound.
        switch (getIconIds().get(position)) {
            case 1:
                coloredItemView.reset();
                coloredItemView.setLogoDrawable(ContextCompat.getDrawable(context, ResourceIds.pelviFenLogo1));
                break;
            case 2:
                coloredItemView.reset();
                coloredItemView.setLogoDrawable(ContextCompat.getDrawable(context, ResourceIds.pelviFenLogo2));
                break;
            case 4:
                coloredItemView.reset();
                coloredItemView.setLogoDrawable(ContextCompat.getDrawable(context, ResourceIds.pelviFenLogo4));
                break;
            case 5:
                coloredItemView.reset();
                coloredItemView.setLogoDrawable(ContextCompat.getDrawable(context, ResourceIds.pelviFenLogo5));
                break;
            default:
                break;
        }

        return coloredItemView;
    }

    protected List<Integer> getIconIds() {
        return iconIds;
    }

    @Override
    protected ColoredItemView createItemView() {
        return new ColoredItemView(context, LayoutIds.coloredItemLayout, false);
    }

    /**
     * Empty, so this hook applies no per-position text colour.
     */
    @Override
    public void applyTextColor(TabItemView view, int position) {
        //Do nothing
    }

    @Override
    public void applyTextSize(TabItemView view) {
        //Do nothing
    }
}
