/*
 * Shows a list of beneficiaries as rows and keeps a single selected position that the adapter and
 * its view holders share. The selection starts on the first row. Callers can move it with
 * selectBeneficiary by identifier and read it with getSelectedBeneficiary. A tap highlights the
 * tapped row at once and asks the adapter to redraw the row that was selected before, so only one
 * row looks selected.
 */
package com.selvivan.henner.core.fragments.packageconsumption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.ArrayList;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    private final Context context;
    private ArrayList<Beneficiary> beneficiaries;
    /**
     * A value of -1 means no selection for getSelectedBeneficiary and bind. Starting at 0 makes
     * the first row selected, so the list must not be empty when getSelectedBeneficiary is called.
     */
    private int selectedPosition = 0;

    public BeneficiaryAdapter(Context context, ArrayList<Beneficiary> beneficiaries) {
        this.context = context;
        this.beneficiaries = beneficiaries;
    }

    @Override
    public BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.itemBeneficiary, parent, false);
        return new BeneficiaryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beneficiaries.size();
    }

    @Override
    public void onBindViewHolder(BeneficiaryViewHolder holder, int position) {
        holder.bind(beneficiaries.get(position));
    }

    public Beneficiary getSelectedBeneficiary() {
        if (selectedPosition != -1) {
            return beneficiaries.get(selectedPosition);
        }
        return null;
    }

    /**
     * Scans the whole list, so when several entries share the identifier the last one found wins.
     * An unknown identifier leaves the selection as it was. No notify call is made, so rows
     * already on screen keep their old look until something rebinds them.
     */
    public void selectBeneficiary(String beneficiaryId) {
        int pos = -1;
        for (final Beneficiary beneficiary : beneficiaries) {
            if(beneficiary.getIdentifier().equals(beneficiaryId)){
                pos = beneficiaries.indexOf(beneficiary);
            }
        }
        if (pos != -1) {
            selectedPosition = pos;
        }
    }


    class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final ImageView checkIcon;
        private final LinearLayout container;

        public BeneficiaryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.beneficiaryName);
            checkIcon = itemView.findViewById(ViewIds.checkIcon);
            container = itemView.findViewById(ViewIds.beneficiaryContainer);
        }

        void bind(Beneficiary beneficiary) {
            // The check compares with getAdapterPosition, not with the bound item, so it follows
            // the row's current place in the list.
            if (selectedPosition == -1) {
                checkIcon.setVisibility(View.INVISIBLE);
                container.setBackgroundColor(context.getResources().getColor(ColorRes.white));
                nameView.setTextColor(context.getResources().getColor(ColorRes.unselectedText));
            } else {
                if (selectedPosition == getAdapterPosition()) {
                    checkIcon.setVisibility(View.VISIBLE);
                    container.setBackgroundColor(context.getResources().getColor(ColorRes.selectedBackground));
                    nameView.setTextColor(context.getResources().getColor(ColorRes.white));
                } else {
                    checkIcon.setVisibility(View.INVISIBLE);
                    container.setBackgroundColor(context.getResources().getColor(ColorRes.white));
                    nameView.setTextColor(context.getResources().getColor(ColorRes.unselectedText));
                }
            }
            nameView.setText(beneficiary.getFirstAndLastName());
            // The listener is set again on every bind, because a recycled holder may now show a
            // different row.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // Paints this row as selected directly, without waiting for a rebind.
            checkIcon.setVisibility(View.VISIBLE);
            container.setBackgroundColor(context.getResources().getColor(ColorRes.selectedBackground));
            nameView.setTextColor(context.getResources().getColor(ColorRes.white));

            // The old row is notified before selectedPosition changes. When it is rebound, it then
            // no longer matches and draws as unselected. Tapping the row that is already selected
            // changes nothing.
            if (selectedPosition != getAdapterPosition()) {
                notifyItemChanged(selectedPosition);
                selectedPosition = getAdapterPosition();
            }
        }
    }
}
