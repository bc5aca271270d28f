package app.ui.holders;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

/**
 * Card row whose views are filled in and shown or hidden by callers through the setters and
 * getters below.
 */
public class ItemCardHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout endContainer, startContainer;
    private final ImageView icon, trailingIcon;
    private final TextView titleText, subtitleText, extraText, valueText;
    private final View dividerView;
    private final ImageView pictureView;
    private final View editButton, settingsButton, secondaryButton, requestsButton, teletransmissionButton;

    public ItemCardHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(ViewIds.cardIcon);
        trailingIcon = itemView.findViewById(ViewIds.cardTrailingIcon);
        titleText = itemView.findViewById(ViewIds.cardTitle);
        subtitleText = itemView.findViewById(ViewIds.cardSubtitle);
        extraText = itemView.findViewById(ViewIds.cardExtra);
        valueText = itemView.findViewById(ViewIds.cardValue);
        startContainer = itemView.findViewById(ViewIds.cardStartContainer);
        endContainer = itemView.findViewById(ViewIds.cardEndContainer);
        dividerView = itemView.findViewById(ViewIds.cardDivider);
        // The account header's own views; each id is the one its click handler tells apart.
        pictureView = itemView.findViewById(ViewIds.profileAvatar);
        editButton = itemView.findViewById(ViewIds.profileName);
        settingsButton = itemView.findViewById(ViewIds.settingsButton);
        secondaryButton = itemView.findViewById(ViewIds.permissionsButton);
        requestsButton = itemView.findViewById(ViewIds.closeButton);
        teletransmissionButton = itemView.findViewById(ViewIds.teletransmissionButton);
    }

    /**
     * First applies the style's text appearance to valueText. It then reads the style's background
     * separately, because setTextAppearance does not apply a background.
     */
    public void setBackgroundStyle(int style) {
        TextViewCompat.setTextAppearance(valueText, style);
        // The attrs array has one entry, so index 0 below is android.R.attr.background.
        TypedArray attributeArray = valueText.getContext().obtainStyledAttributes(
                style,
                new int[]{android.R.attr.background});
        if (attributeArray != null) {
            Drawable drawable = attributeArray.getDrawable(0);

            // If the style declares no background, the current one is kept.
            if (drawable != null) {
                valueText.setBackground(drawable);
            }

            // The TypedArray must be recycled once it has been read.
            attributeArray.recycle();
        }
    }

    public void setSubtitle(String subtitle) {
        subtitleText.setText(subtitle);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setValue(String value) {
        valueText.setText(value);
    }

    /**
     * @return titleView
     */
    public TextView getTitleView() {
        return titleText;
    }

    /**
     * @return the icon
     */
    public ImageView getIcon() {
        return icon;
    }

    public TextView getExtraText() {
        return extraText;
    }

    /**
     * @return the endContainer
     */
    public RelativeLayout getEndContainer() {
        return endContainer;
    }

    /**
     * @return the startContainer
     */
    public RelativeLayout getStartContainer() {
        return startContainer;
    }

    /**
     * @return the trailingIcon
     */
    public ImageView getTrailingIcon() {
        return trailingIcon;
    }

    /**
     * @return the valueView
     */
    public TextView getValueView() {
        return valueText;
    }

    /**
     * @return the divider view
     */
    public View getDividerView() {
        return dividerView;
    }

    /**
     * @return the profile picture of the account header
     */
    public ImageView getPictureView() {
        return pictureView;
    }

    /**
     * @return the edit-profile action of the account header
     */
    public View getEditButton() {
        return editButton;
    }

    /**
     * @return the settings action of the account header
     */
    public View getSettingsButton() {
        return settingsButton;
    }

    /**
     * @return the TP-card action of the account header (asks the storage permissions first)
     */
    public View getSecondaryButton() {
        return secondaryButton;
    }

    /**
     * @return the my-demands action of the account header
     */
    public View getRequestsButton() {
        return requestsButton;
    }

    /**
     * @return the teletransmission action of the account header
     */
    public View getTeletransmissionButton() {
        return teletransmissionButton;
    }

    /**
     * @return the header text (the extra line of the card)
     */
    public TextView getHeaderView() {
        return extraText;
    }

    /**
     * @return the section separator (the card divider)
     */
    public View getSectionView() {
        return dividerView;
    }
}
