/*
 * Binds a list of conversations to a grid row. bindList installs a new grid adapter and writes a
 * pluralized count of unread messages across every conversation. The listener given at
 * construction is passed into each adapter that createAdapter builds, and a subclass can override
 * createAdapter to supply a different adapter.
 */
package app.ui.holders;

import android.content.Context;
import android.view.View;

import app.adapters.DemandMenuAdapter;
import listeners.ConversationListener;
import app.resources.ResPlurals;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomGridView;

import java.util.List;

public class ConversationGridHolder extends ContextListHolder<Conversation> {

    private final CustomGridView gridView;
    private final CustomFontTextView countText;
    protected ConversationListener listener;

    public ConversationGridHolder(View itemView, Context context, ConversationListener listener) {
        super(itemView, context);

        gridView = itemView.findViewById(ViewIds.conversation_grid);
        countText = itemView.findViewById(ViewIds.conversation_count_text);
        this.listener = listener;
    }

    @Override
    public void bindList(List<Conversation> conversations) {
        // A new adapter is set on every bind, so a recycled row never keeps the adapter from its
        // previous binding.
        gridView.setAdapter(createAdapter(context));

        // Count the unread messages over all conversations
        int badgeCount = 0;
        for (Conversation conversation : conversations) {
            for (Message message : conversation.getMessages()) {
                if (!message.isRead()) {
                    badgeCount++;
                }
            }
        }

        // A count of zero selects the plural form for quantity one but still formats the number 0
        // into it. For example, 3 unread messages select quantity 3 and print 3.
        String badgeLabel = context.getResources().getQuantityString(
                ResPlurals.unread_messages,
                badgeCount == 0 ? 1 : badgeCount,
                badgeCount);
        countText.setText(badgeLabel);
        gridView.setClipToPadding(false);
    }

    protected DemandMenuAdapter createAdapter(Context context) {
        return new DemandMenuAdapter(context, listener);
    }
}
