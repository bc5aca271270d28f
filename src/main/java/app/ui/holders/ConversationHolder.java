/*
 * Fills one swipeable conversation row and wires its two touch targets. bindItem draws the last
 * message's author as a text avatar, shows that message's subject and content and the conversation
 * date, and shows an unread-count badge. bindActions makes a click on the swipeable container
 * report an item click and makes the delete button report a custom delete action, and each click
 * first logs an analytics event for the MyDemands screen.
 */
package app.ui.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.core.settings.ImageUtils;
import app.resources.ColorRes;
import app.resources.Dimens;
import app.resources.StringRes;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.List;

public class ConversationHolder extends ActionItemHolder<Conversation> {

    private final Context context;
    private final ImageView avatarImage;
    private final CustomFontTextView titleText;
    private final CustomFontTextView subtitleText;
    private final CustomFontTextView timeText;
    private final ImageView badgeImage;
    private final Button deleteButton;

    public ConversationHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        avatarImage = itemView.findViewById(ViewIds.conversation_avatar_image);
        titleText = itemView.findViewById(ViewIds.conversation_title_text);
        subtitleText = itemView.findViewById(ViewIds.conversation_subtitle_text);
        timeText = itemView.findViewById(ViewIds.conversation_time_text);
        badgeImage = itemView.findViewById(ViewIds.conversation_badge_image);
        deleteButton = itemView.findViewById(ViewIds.delete_button);
    }

    @Override
    public void bindActions(final ItemActionListener actionListener, final int position) {
        // Both listeners capture the position passed to this call. The holder must therefore be
        // rebound with bindActions whenever its position changes, or clicks will report the old
        // position.
        getSwipeableContainerView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(context,
                        ScreenType.MyDemands.getLabel(),
                        ActionType.Click.getLabel(),
                        "Voir une conversation");
                actionListener.onItemClick(position, view);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.logEvent(context,
                        ScreenType.MyDemands.getLabel(),
                        ActionType.Click.getLabel(),
                        "Supprimer un message");
                // The listener receives the action name delete, which tells this action apart from
                // other custom actions.
                actionListener.onCustomAction(position, view, "delete");
            }
        });
    }

    @Override
    public void bindItem(List<Conversation> conversations, int position) {
        // The conversation must hold at least one message: with an empty list the index is -1 and
        // get throws.
        Conversation conversation = conversations.get(position);
        int lastMessageIndex = conversation.getMessages().size() - 1;
        Message lastMessage = conversation.getMessages().get(lastMessageIndex);

        // The author is passed as the drawable's text, and the drawable's size is the avatar
        // dimension resource converted to pixels.
        Drawable avatarDrawable = ImageUtils.createTextDrawable(
                context,
                lastMessage.getAuthor(),
                "",
                ColorRes.drawable_text_color,
                ColorRes.avatar_color,
                context.getResources().getDimensionPixelSize(Dimens.avatar_size));
        avatarImage.setImageDrawable(avatarDrawable);
        titleText.setText(lastMessage.getSubject());
        subtitleText.setText(lastMessage.getContent());
        timeText.setText(conversation.getDate().toString(context.getString(StringRes.conversation_date_format)));

        // Count the unread messages of this conversation
        int badgeCount = 0;
        for (Message message : conversation.getMessages()) {
            if (!message.isRead()) {
                badgeCount++;
            }
        }

        // The drawable starts as null, so a row with no unread messages clears any badge left over
        // from an earlier binding. With 2 unread messages, it becomes a drawable labeled 2.
        Drawable badgeDrawable = null;
        if (badgeCount > 0) {
            badgeDrawable = ImageUtils.createTextDrawable(
                    context,
                    String.valueOf(badgeCount),
                    "",
                    ColorRes.drawable_text_color,
                    ColorRes.badge_color,
                    context.getResources().getDimensionPixelSize(Dimens.badge_size));
        }
        badgeImage.setImageDrawable(badgeDrawable);
    }
}
