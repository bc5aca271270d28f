/*
 * Caches the icon and five text views of a stats row; each is resolved by id once in the
 * constructor and returned unchanged by its getter. The holder writes nothing itself, so whoever
 * binds it must set every view it uses on each bind, because a recycled holder keeps its previous
 * text.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class StatsHolder extends RecyclerView.ViewHolder {

    private final ImageView iconImage;
    private final CustomFontTextView firstText;
    private final CustomFontTextView secondText;
    private final CustomFontTextView thirdText;
    private final CustomFontTextView fourthText;
    private final CustomFontTextView fifthText;

    public StatsHolder(View itemView) {
        super(itemView);

        iconImage = itemView.findViewById(ViewIds.stats_icon_image);
        // The five texts are told apart only by their ids; the code that fills them decides which
        // value each one shows.
        firstText = itemView.findViewById(ViewIds.stats_first_text);
        secondText = itemView.findViewById(ViewIds.stats_second_text);
        thirdText = itemView.findViewById(ViewIds.stats_third_text);
        fourthText = itemView.findViewById(ViewIds.stats_fourth_text);
        fifthText = itemView.findViewById(ViewIds.stats_fifth_text);
    }

    public CustomFontTextView getFifthText() {
        return fifthText;
    }

    public CustomFontTextView getFourthText() {
        return fourthText;
    }

    public CustomFontTextView getThirdText() {
        return thirdText;
    }

    public CustomFontTextView getSecondText() {
        return secondText;
    }

    public CustomFontTextView getFirstText() {
        return firstText;
    }

    public ImageView getIconImage() {
        return iconImage;
    }
}
