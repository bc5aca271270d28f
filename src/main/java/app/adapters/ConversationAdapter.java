/*
 * Lists conversations through ExpandableItemAdapter, using ConversationHolder rows and a
 * ConversationGridHolder header. The listener given to the constructor is stored in callback and
 * passed to the header holder alone, so header actions reach the caller through it.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Conversation;

import java.util.List;

import app.ui.holders.ConversationGridHolder;
import app.ui.holders.ConversationHolder;
import listeners.ConversationListener;
import app.resources.LayoutIds;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public class ConversationAdapter extends ExpandableItemAdapter<Conversation, ConversationGridHolder, ConversationHolder> {

    /**
     * Set once in the constructor and handed to each header holder when it is created.
     */
    protected ConversationListener callback;

    public ConversationAdapter(final Context context, final List<Conversation> messages, final ConversationListener callback) {
        super(context, messages, 1);
        this.callback = callback;
    }

    @Override
    protected ConversationHolder createItemViewHolder(final ViewGroup parent) {
        return new ConversationHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.conversationItem, parent, false), context);
    }

    /**
     * Left empty, so the header is bound only by what its holder does when created.
     */
    public void bindHeader(final AbstractSwipeableItemViewHolder holder, final int position) {

    }

    @Override
    public ConversationGridHolder createHeaderViewHolder(final ViewGroup parent) {
        return new ConversationGridHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.conversationHeader, parent, false), context, callback);
    }

}
