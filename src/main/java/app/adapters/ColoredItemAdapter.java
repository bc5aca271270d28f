/*
 * Draws each entry as a rounded, colored tab built from lists of labels, background colors,
 * drawables and action keys that share the same positions. Clicking an entry hands its action key
 * and this adapter's tag to the main activity, which opens an attachment screen. Optional text
 * color, text size, fixed height and highlight settings change the look only when set. The count
 * follows the labels list, so the other lists must be at least as long as it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvivan.henner.core.activities.MainActivity2;

import java.util.List;

import app.views.TabItemView;

public class ColoredItemAdapter extends BaseAdapter {

    /**
     * Applied only when above zero; both constructors leave it at zero, so any other size has to
     * come from a subclass.
     */
    protected int textSize;
    private final Context context;
    private final List<Integer> backgroundColors;
    private final List<String> labels;
    private final List<Drawable> drawables;
    private final List<String> actions;
    private final String tag;
    private List<Integer> textColors;
    private List<Boolean> highlighted;
    private int itemHeight = 0;

    public ColoredItemAdapter(Context context, List<Integer> backgroundColors,
                              final List<String> labels, List<Drawable> drawables,
                              final List<String> actions, String attachmentTag) {
        this.context = context;
        this.backgroundColors = backgroundColors;
        this.labels = labels;
        this.drawables = drawables;
        this.actions = actions;
        this.tag = attachmentTag;
    }

    /**
     * Variant with no attachment tag that gives every item the height of the dimension resource
     * heightId, converted to pixels.
     */
    ColoredItemAdapter(Context context, List<Integer> backgroundColors,
                       final List<String> labels, List<Drawable> drawables,
                       final List<String> actions, int heightId) {
        this(context, backgroundColors, labels, drawables, actions, null);
        itemHeight = context.getResources().getDimensionPixelSize(heightId);
    }

    private void onItemViewClick(final int position, final View view) {
        openItem(position);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Acts only when the context is MainActivity2; in any other host a click does nothing.
     */
    protected void openItem(final int position) {
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).showAttachmentFragment(actions.get(position), tag);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new view is built on every call and convertView is never reused, so nothing set for
        // one position carries over to another.
        TabItemView itemView = createItemView();

        itemView.setText(labels.get(position));

        // Each item gets its own drawable, with a corner radius of 8 pixels, so setting one item's
        // color does not affect another's.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(backgroundColors.get(position));
        shape.setCornerRadius(8);

        // With text colors set, the text and a 1-pixel border both take the position's color.
        if (textColors != null) {
            applyTextColor(itemView, position);
            shape.setStroke(1, textColors.get(position));
        }

        itemView.setBackground(shape);

        if (textSize > 0) {
            applyTextSize(itemView);
        }

        itemView.setDrawable(drawables.get(position));

        // Zero keeps the view's own height; only the heightId constructor sets a fixed one.
        if (itemHeight > 0) {
            itemView.setHeight(itemHeight);
        }

        if (highlighted != null && highlighted.get(position)) {
            itemView.highlight();
        }

        // A lone item is centered rather than using the view's default gravity.
        if (labels.size() == 1) {
            itemView.setGravity(Gravity.CENTER);
        }

        itemView.setOnClickListener(view -> onItemViewClick(position, view));

        return itemView;
    }

    /**
     * Subclasses can override this to supply a different TabItemView; getView styles whatever it
     * returns.
     */
    protected TabItemView createItemView() {
        return new TabItemView(context);
    }

    public void applyTextColor(TabItemView view, int position) {

        view.setTextColor(textColors.get(position));

    }

    public void applyTextSize(TabItemView view) {
        view.setTextSize(textSize);
    }
}
