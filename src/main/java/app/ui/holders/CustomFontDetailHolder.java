/*
 * Holds the views of a detail row, namely an image and four custom-font texts for name, subtitle,
 * time and status, and exposes them through getters. The adapter fills them itself; the holder
 * binds no data.
 */
package app.ui.holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class CustomFontDetailHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView nameView, subtitleView, timeView, statusView;
    private final ImageView imageView;

    /**
     * Each view is looked up once here by its layout id, so every getter returns the same view for
     * the life of the holder. A missing id leaves its field null.
     */
    public CustomFontDetailHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(ViewIds.detailImage);
        nameView = itemView.findViewById(ViewIds.detailName);
        subtitleView = itemView.findViewById(ViewIds.detailSubtitle);
        timeView = itemView.findViewById(ViewIds.detailTime);
        statusView = itemView.findViewById(ViewIds.detailStatus);
    }

    /**
     * @return the timeView
     */

    public CustomFontTextView getTimeView() {
        return timeView;
    }

    /**
     * @return the statusView
     */

    public CustomFontTextView getStatusView() {
        return statusView;
    }

    /**
     * @return the nameView
     */

    public CustomFontTextView getNameView() {
        return nameView;
    }

    /**
     * @return the subtitleView
     */

    public CustomFontTextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * @return the imageView
     */
    public ImageView getImageView() {
        return imageView;
    }
}
