/*
 * Binds each message to a StatsHolder row showing the sender's avatar, sender, recipient,
 * formatted date, content and, when present, an attachment count that opens the attachment screen.
 * Tapping a row shows or hides its content, and showing the content of an unread message marks it
 * read on the server. markAsRead calls the API, and on success in a MainActivity it broadcasts a
 * fragment update. Opening attachments first replaces the session's attachment list, then shows
 * the attachment screen with the message id.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.user.Gender;

import java.util.List;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.api.HennerNetApi;
import app.api.Callback;
import app.ui.holders.StatsHolder;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResPlurals;
import app.resources.ResourceIds;
import resources.StringIds;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;

/**
 * Each row shows one message. Only the last row starts expanded, and it is marked as read when
 * first displayed.
 */
public class MessageListAdapter extends InflatingArrayAdapter<Message> {

    public MessageListAdapter(final Activity activity, final List<Message> messages) {
        super(activity, messages, LayoutIds.messageItem);
    }

    /**
     * Clearing before addAll makes the session list hold exactly this message's attachments. It
     * runs only in a MainActivity.
     */
    private void openAttachments(final List<Attachment> attachments, final long messageId) {
        if (getContext() instanceof MainActivity) {
            AppSession.getInstance().getAttachments().clear();
            AppSession.getInstance().getAttachments().addAll(attachments);
            ((MainActivity) getContext()).showMessagingAttachment(null, null, messageId);
        }
    }

    @Override
    protected View bindView(final View view, final int position, final boolean isNew) {
        final StatsHolder holder = new StatsHolder(view);
        final Message message = getItem(position);

        // The content text is expanded only on the last row, and other rows start collapsed until
        // tapped. A recycled row is set again too, so it does not keep the state of its last row.
        holder.getFourthText().setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        //Mark the last message of the list as read
        if (isNew && position == getCount() - 1 && !message.isRead()) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Click.getLabel(), "Marquer message comme lu");
            markAsRead(message);
        }

        // Needs a selected beneficiary. When the sender is that beneficiary, the stored profile
        // picture path is used; any other sender gets a drawable generated from the name.
        if (AppSession.getInstance().getSelectedBeneficiary().getFullName().equals(message.getSender())) {
            ImageUtils.displayAvatar(getContext(), holder.getIconImage(), message.getSender(), "", Gender.OTHER, UserPrefs.getPicturePath());
        } else {
            holder.getIconImage().setImageDrawable(ImageUtils.createAvatarDrawable(getContext(), message.getSender(), "", Gender.OTHER));
        }
        holder.getFirstText().setText(message.getSender());
        holder.getSecondText().setText(getContext().getString(StringIds.messageRecipientFormat, message.getRecipient()));
        // The date is formatted with a pattern taken from a string resource.
        holder.getThirdText().setText(message.getDate().toString(getContext().getString(StringIds.messageDateFormat)));
        holder.getFourthText().setText(message.getContent());

        if (message.hasAttachments()) {
            // mutate gives this row its own drawable state, so the colour filter does not tint
            // other users of the same resource.
            final Drawable d = ContextCompat.getDrawable(getContext(), ResourceIds.attachmentIcon).mutate();
            d.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), ColorRes.attachmentTint), PorterDuff.Mode.MULTIPLY));
            holder.getFifthText().setVisibility(View.VISIBLE);
            // The quantity picks the plural form and the last argument fills in the number.
            // Example: 3 attachments pass 3 and 3; an empty list passes quantity 1 but shows 0.
            holder.getFifthText().setText(getContext().getResources().getQuantityString(ResPlurals.attachmentCount, message.getAttachments().size() == 0 ? 1 : message.getAttachments().size(), message.getAttachments().size()));
            holder.getFifthText().setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);

            holder.getFifthText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    openAttachments(message.getAttachments(), message.getId());
                }
            });
        } else {
            // The listener is cleared so that a reused row without attachments does not open the
            // previous message's files.
            holder.getFifthText().setVisibility(View.GONE);
            holder.getFifthText().setOnClickListener(null);
        }

        // Each tap flips the content's visibility. Only the expanding direction can trigger the
        // read request.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final View stats = holder.getFourthText();
                if (stats.getVisibility() == View.VISIBLE) {
                    stats.setVisibility(View.GONE);
                } else {
                    stats.setVisibility(View.VISIBLE);
                    if (!message.isRead()) {
                        AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Click.getLabel(), "Marquer message comme lu");
                        markAsRead(message);
                    }
                }
            }
        });

        return view;
    }

    /**
     * On failure it logs a fail event and shows the server's message in a toast. On success the
     * event and broadcast happen only in a MainActivity.
     */
    private void markAsRead(final Message message) {
        HennerNetApi.getInstance(getContext()).setMessageAsRead(message.getId(), new Callback<String>() {
            @Override
            public void onError(final int returnCode, final String errorMessage) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.ValidateFail.getLabel(), "Conversation marquée comme lu");
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResult(final String result, final String resultCode) {
                if (getContext() instanceof MainActivity) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.ValidateSuccess.getLabel(), "Conversation marquée comme lu");
                    ((MainActivity) getContext()).sendFragmentUpdateBroadcast();
                }
            }
        });
    }

}
