/*
 * Lists bills as recycled rows that show the date, the amount in the bill's currency and, only
 * when something was refunded, a refund line. The view holder looks up its five views once at
 * creation, and onBindViewHolder fills them by position from the list passed at construction.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.contract.Bill;

import java.util.List;

import app.core.settings.AmountFormatter;
import app.resources.R;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

    private final Context context;
    private final List<Bill> bills;

    public BillAdapter(Context context, List<Bill> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_bill_item, parent, false);
        return new BillViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        Bill bill = bills.get(position);
        // The date is formatted with the pattern held in the datePattern string resource.
        holder.getDateView().setText(bill.getDate().toString(context.getString(R.string.datePattern)));
        holder.getAmountView().setText(AmountFormatter.format(bill.getAmount(), bill.getCurrency()));
        // An exact zero hides the refund line, and any other value, negative included, shows it.
        // Both branches set visibility because a recycled holder keeps whatever the previous bill
        // left.
        if (bill.getRefundedAmount() == 0) {
            holder.getRefundContainer().setVisibility(View.GONE);
        } else {
            holder.getRefundContainer().setVisibility(View.VISIBLE);
            holder.getRefundLabel().setText(context.getString(R.string.refundLabel));
            holder.getRefundAmount().setText(AmountFormatter.format(bill.getRefundedAmount(), bill.getCurrency()));
        }
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Caches the row's views so that each bind avoids findViewById lookups.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {

        private final TextView dateView;
        private final TextView amountView;
        private final TextView refundLabel;
        private final TextView refundAmount;
        private final LinearLayout refundContainer;

        BillViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.billDate);
            amountView = view.findViewById(R.id.billAmount);
            refundLabel = view.findViewById(R.id.billRefundLabel);
            refundAmount = view.findViewById(R.id.billRefundAmount);
            refundContainer = view.findViewById(R.id.billRefundContainer);
        }

        LinearLayout getRefundContainer() {
            return refundContainer;
        }

        TextView getDateView() {
            return dateView;
        }

        TextView getAmountView() {
            return amountView;
        }

        TextView getRefundLabel() {
            return refundLabel;
        }

        TextView getRefundAmount() {
            return refundAmount;
        }
    }
}
