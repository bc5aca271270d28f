/*
 * Binds refund rows for a ContentArrayAdapter list. It supplies the layout and view ids and fills
 * each ContractItem row with a title, subtitle, time and icon. The status shows either a pending
 * label or an amount formatted with the refund's currency. Category rows get no binding, and
 * tapping an item row opens its refund details in MainActivity2.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.List;

import app.core.settings.AmountFormatter;
import app.items.ContractItem;
import items.ListItem;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.LayoutResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.CustomFontDetailHolder;

public class ContractRowAdapter extends ContentArrayAdapter {

    public ContractRowAdapter(Context context, List<ListItem> items) {
        super(context, items, 0);
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.contractItemLayout;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.contractItemView;
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.contractCategoryLayout;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.contractCategoryView;
    }

    @Override
    protected void bindCategoryView(final int position, final View categoryView) {
        // Nothing to do
    }

    @Override
    protected void bindItemView(final int position, final View itemView) {
        // A fresh holder wraps the row view on every bind, so no holder state is carried between
        // binds.
        final CustomFontDetailHolder holder = new CustomFontDetailHolder(itemView);
        final Context context = getContext();

        // Every item at an item position must be a ContractItem, or this cast fails.
        final ContractItem item = (ContractItem) getItems().get(position);
        holder.getNameView().setText(item.getTitle());
        holder.getSubtitleView().setText(item.getSubtitle());
        holder.getTimeView().setText(item.getTime());

        final CustomFontTextView statusView = holder.getStatusView();
        // Both branches set colour, size and style together, so a reused row view never keeps the
        // look of the other state; pending rows use size 14 and amounts use 23.
        if (item.getRefund().isRefunding()) {
            statusView.setTextColor(ContextCompat.getColor(context, ColorRes.accentColor));
            statusView.setTextSize(14);
            statusView.setTextStyle(context.getResources().getInteger(LayoutResourceIds.pendingTextStyle));
            statusView.setText(context.getString(ResourceIds2.pendingLabel));
        } else {
            statusView.setTextColor(ContextCompat.getColor(context, ColorRes.primaryTextColor));
            statusView.setTextStyle(context.getResources().getInteger(LayoutResourceIds.amountTextStyle));
            statusView.setTextSize(23);
            holder.getStatusView().setText(AmountFormatter.format(item.getAmount(), item.getRefund().getCurrency()));
        }
        holder.getImageView().setImageDrawable(ContextCompat.getDrawable(context, item.getIconId()));

        // The click reads the item again from the list at the captured position and sends its
        // refund to MainActivity2.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (context instanceof MainActivity2) {
                    ContractItem item = (ContractItem) getItems().get(position);
                    ((MainActivity2) context).showRefundDetails(item.getRefund());
                }
            }
        });
    }
}
