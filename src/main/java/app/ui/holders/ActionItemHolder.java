package app.ui.holders;

import android.view.View;
import android.widget.RelativeLayout;

import app.resources.ViewIds;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import com.selvivan.henner.core.models.Toggleable;

import java.util.List;

/**
 * Swipeable row base. Subclasses must override bindActions and bindItem, which throw otherwise.
 */
public class ActionItemHolder<T extends Toggleable> extends AbstractSwipeableItemViewHolder {

    private final RelativeLayout container;

    protected ActionItemHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(ViewIds.itemContainer);
    }

    /**
     * The container is the part that moves when the row is swiped.
     */
    @Override
    public View getSwipeableContainerView() {
        return container;
    }

    /**
     * Define here the actions of your views
     *
     * @param listener define here your actions
     * @param position your id item you clicked on
     */
    public void bindActions(ItemActionListener listener, int position) {
        // Reached only when a subclass did not override this method.
        throw new RuntimeException("You must override this method in your implementation");
    }

    /**
     * method that binds the data into the views of the layout
     *
     * @param items    some type to fill in the ViewHolder
     * @param position
     */
    public void bindItem(List<T> items, int position) {
        throw new RuntimeException("You must override this method in your implementation");
    }

    public interface ItemActionListener {

        void onItemRemove(int position);

        void onItemClick(int position, View view);

        /**
         * The string is the action key a subclass passes, for example "edit" or "mapGo".
         */
        void onCustomAction(int position, View view, String string);
    }
}
