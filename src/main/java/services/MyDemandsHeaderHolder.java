/*
 * A header holder that plugs MyDemandsAdapter into the conversation grid. The header's menu then
 * uses the customised titles and categories and reports to the holder's listener.
 */
package services;

import android.content.Context;
import android.view.View;

import app.adapters.DemandMenuAdapter;

import app.ui.holders.ConversationGridHolder;

import listeners.ConversationListener;

public class MyDemandsHeaderHolder extends ConversationGridHolder {

    MyDemandsHeaderHolder(View itemView, Context context, ConversationListener callback) {
        super(itemView, context, callback);
    }

    @Override
    protected DemandMenuAdapter createAdapter(Context context) {
        return new MyDemandsAdapter(context, this.listener);
    }
}
