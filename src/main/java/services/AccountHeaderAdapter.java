/*
 * Reuses the beneficiary contracts list with a different header. createHeaderViewHolder inflates
 * ui_account_header into an ItemCardHolder.
 */
package services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import fr.henner.R;

import app.adapters.BeneficiaryContractsAdapter;
import app.ui.holders.ItemCardHolder;

public class AccountHeaderAdapter extends BeneficiaryContractsAdapter{

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        // The inflate call passes false, so the row is not attached to the parent; the
        // RecyclerView attaches the holder's view itself.
        ItemCardHolder holder = new ItemCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ui_account_header, viewGroup, false));
        return holder;
    }

    public AccountHeaderAdapter(Context context, Fragment fragment) {
        super(context, fragment);
    }
}
