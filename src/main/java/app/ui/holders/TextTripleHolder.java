/*
 * Caches an icon and three texts of a row, each looked up once in the constructor, and exposes
 * them along with the row's root view. getRootView lets callers set listeners or styles on the
 * whole row.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class TextTripleHolder extends RecyclerView.ViewHolder {

    private final ImageView iconImage;
    private final CustomFontTextView firstText;
    private final CustomFontTextView secondText;
    private final CustomFontTextView thirdText;

    public TextTripleHolder(View itemView) {
        super(itemView);

        iconImage = itemView.findViewById(ViewIds.triple_icon_image);
        firstText = itemView.findViewById(ViewIds.triple_first_text);
        secondText = itemView.findViewById(ViewIds.triple_second_text);
        thirdText = itemView.findViewById(ViewIds.triple_third_text);
    }

    public CustomFontTextView getThirdText() {
        return thirdText;
    }

    public ImageView getIconImage() {
        return iconImage;
    }

    public CustomFontTextView getSecondText() {
        return secondText;
    }

    public CustomFontTextView getFirstText() {
        return firstText;
    }

    /**
     * itemView is the field in which RecyclerView.ViewHolder stores the view passed to its
     * constructor.
     */
    public View getRootView() {
        return itemView;
    }
}
