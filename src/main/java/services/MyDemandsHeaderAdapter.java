/*
 * A conversation adapter whose header is a MyDemandsHeaderHolder inflated from
 * ui_cardview_my_demands_header. The holder receives this adapter's context and callback, so its
 * demand menu reports to the same ConversationListener.
 */
package services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selvivan.henner.core.models.messaging.Conversation;

import fr.henner.R;

import java.util.List;

import app.adapters.ConversationAdapter;

import app.ui.holders.ConversationGridHolder;

import listeners.ConversationListener;

public class MyDemandsHeaderAdapter extends ConversationAdapter {

    public MyDemandsHeaderAdapter(Context context, List<Conversation> items, ConversationListener cb) {
        super(context, items, cb);
    }

    @Override
    public ConversationGridHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new MyDemandsHeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ui_cardview_my_demands_header, viewGroup, false), this.context, this.callback);
    }
}
