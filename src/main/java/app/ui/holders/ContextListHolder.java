package app.ui.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for holders that bind a whole list at once and need a Context, which the RecyclerView
 * holder does not keep.
 */
public abstract class ContextListHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Package-private so subclasses in this package can read resources.
     */
    final Context context;

    protected ContextListHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * method that binds the data into the views of the layout
     *
     * @param items types to fill in the ViewHolder
     */
    public abstract void bindList(List<T> items);
}
