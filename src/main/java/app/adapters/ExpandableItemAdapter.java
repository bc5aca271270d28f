/*
 * Base for a header-plus-items RecyclerView whose item rows slide left to reveal an open state
 * tied to each item's enabled flag. Binding draws enabled items already slid open and disabled
 * ones closed. A swipe result then builds an ExpandAction or CollapseAction, which flips the flag
 * of the items2 entry at the adapter position minus one and asks for a rebind. Expanding also
 * tells the registered expand listener once the slide animation ends.
 */
package app.adapters;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import app.core.settings.FormFieldRules;
import app.resources.Dimens;
import app.ui.holders.ActionItemHolder;
import app.ui.holders.ContextListHolder;

import com.selvivan.henner.core.models.Toggleable;

import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToOrigin;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public abstract class ExpandableItemAdapter<T extends Toggleable, H extends ContextListHolder<T>, I extends ActionItemHolder<T>> extends HeaderSectionAdapter<T, H, I> implements SwipeableItemAdapter<AbstractSwipeableItemViewHolder> {
    /**
     * Receives both the per-row actions bound in onBindViewHolder and the notice sent after an
     * expand.
     */
    private ActionItemHolder.ItemActionListener expandListener;
    /**
     * Open distance as a fraction of the device width in dp. It stays 0 when no context is
     * available, which leaves item rows with no left swipe.
     */
    private float itemOffset = 0.0f;

    protected ExpandableItemAdapter(Context context, List<T> items, int itemOffsetRes) {
        super(context, items);
        int itemOffset;
        setHasStableIds(true);
        if (this.context != null) {
            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            // The offset dimension is converted back to dp and truncated to int. Example: 72dp
            // with itemOffsetRes 2 on a 360dp-wide screen gives 72 * 2 / 360 = 0.4.
            float deviceWidth = metrics.widthPixels / metrics.density;
            itemOffset = (int) (this.context.getResources().getDimension(Dimens.swipeItemOffset) / this.context.getResources().getDisplayMetrics().density);
            this.itemOffset = (itemOffset * itemOffsetRes) / deviceWidth;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // Keeps the header holder in the shared field and binds the whole list to it.
            H header = (H) holder;
            this.headerHolder = header;
            header.bindList(this.items2);
            return;
        }
        int index = position - 1;
        ActionItemHolder item = (ActionItemHolder) holder;
        item.bindItem(this.items2, index);
        item.bindActions(this.expandListener, index);
        // Rows can slide only left, by up to itemOffset. Enabled items are placed at that open
        // position on every bind, so recycled views match their flag.
        item.setMaxLeftSwipeAmount(-this.itemOffset);
        item.setMaxRightSwipeAmount(0.0f);
        item.setSwipeItemHorizontalSlideAmount(this.items2.get(index).isEnabled() ? -this.itemOffset : 0.0f);
    }

    @Override // SwipeableItemAdapter
    public int onGetSwipeReactionType(AbstractSwipeableItemViewHolder holder, int position, int x, int y) {
        // With no container view there is no swipe; otherwise swiping is allowed only when the
        // touch x lies inside the container, and 0 is returned for any other touch.
        if (holder.getSwipeableContainerView() == null) {
            return 0;
        }
        if (FormFieldRules.isInsideView(holder.getSwipeableContainerView(), x)) {
            return 8194;
        }
        return 0;
    }

    @Override // SwipeableItemAdapter
    public SwipeResultAction onSwipeItem(AbstractSwipeableItemViewHolder holder, int position, int result) {
        // A result of 2 leads to expanding. Any other result collapses the row, except that
        // position -1 yields no action.
        if (result == 2) {
            return new ExpandAction(this, position);
        }
        if (position == -1) {
            return null;
        }
        return new CollapseAction(this, position);
    }

    @Override // SwipeableItemAdapter
    public void onSetSwipeBackground(AbstractSwipeableItemViewHolder holder, int position, int result) {
    }

    @Override // SwipeableItemAdapter
    public void onSwipeItemStarted(AbstractSwipeableItemViewHolder holder, int position) {
    }

    public void setExpandListener(ActionItemHolder.ItemActionListener listener) {
        this.expandListener = listener;
    }

    /**
     * Opens the row: it stays slid in the swipe direction, enables the item if it was disabled,
     * and notifies the listener after the slide.
     */
    private static class ExpandAction extends SwipeResultActionMoveToSwipedDirection {
        private boolean expanded;
        private ExpandableItemAdapter adapter;
        private final int position;

        ExpandAction(ExpandableItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // The adapter reference is dropped here, so onPerformAction() and onSlideAnimationEnd() must not run after onCleanUp().
            this.adapter = null;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // position is the adapter position, so subtracting one skips the header row.
            Toggleable notification = (Toggleable) this.adapter.items2.get(this.position - 1);
            if (!notification.isEnabled()) {
                notification.setEnabled(true);
                this.adapter.notifyItemChanged(this.position);
                // Records that this action changed the state, so onSlideAnimationEnd() notifies the listener only
                // when the item was actually enabled by it.
                this.expanded = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            if (this.expanded && this.adapter.expandListener != null) {
                // Passes the list index, not the adapter position, to the listener.
                this.adapter.expandListener.onItemRemove(this.position - 1);
            }
        }
    }

    /**
     * Closes the row: it slides back to the origin and disables the item if it was enabled,
     * without notifying the listener.
     */
    private static class CollapseAction extends SwipeResultActionMoveToOrigin {
        private ExpandableItemAdapter adapter;
        private final int position;

        CollapseAction(ExpandableItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            this.adapter = null;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // Uses the same header offset as ExpandAction; an item that is already disabled is
            // left unchanged and no rebind is requested.
            Toggleable notification = (Toggleable) this.adapter.items2.get(this.position - 1);
            if (notification.isEnabled()) {
                notification.setEnabled(false);
                this.adapter.notifyItemChanged(this.position);
            }
        }
    }
}
