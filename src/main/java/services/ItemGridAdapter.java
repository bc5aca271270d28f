/*
 * Passes items, column count and item height straight to ActionListAdapter and adds no behavior of
 * its own.
 */
package services;

import android.content.Context;

import java.util.List;

import app.adapters.ActionListAdapter;
import items.ListItem;

public class ItemGridAdapter extends ActionListAdapter {

    public ItemGridAdapter(Context context, List<ListItem> listItems, int columnCount, int itemHeight) {
        super(context,listItems, columnCount, itemHeight);
    }
}
