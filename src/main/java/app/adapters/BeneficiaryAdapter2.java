/*
 * Lists beneficiaries as BeneficiaryItemView rows showing the formatted name, plus first name,
 * last name and relationship. A tap on any row opens the same beneficiaries details screen in
 * MainActivity2 for the whole list, with the selectable flag and source tag given at construction.
 * The tapped position is not passed on.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.ArrayList;
import java.util.List;

import app.ui.views.BeneficiaryItemView;

/**
 * Adapter for the list of beneficiaries.
 */
public class BeneficiaryAdapter2 extends BaseAdapter {

    private final Context context;
    private final List<Beneficiary> beneficiaries;
    /**
     * Holds the constructor's isConfiguration argument. It is only forwarded to
     * showBeneficiariesDetails.
     */
    private final boolean selectable;
    private final String sourceTag;

    /**
     * Default constructor.
     *
     * @param context         the context
     * @param beneficiaries   the beneficiaries
     * @param isConfiguration the flag passed on when showing the beneficiaries details
     * @param sourceTag       the tag passed on when showing the beneficiaries details
     */
    public BeneficiaryAdapter2(Context context, List<Beneficiary> beneficiaries, boolean isConfiguration, String sourceTag) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.selectable = isConfiguration;
        this.sourceTag = sourceTag;
    }

    /**
     * Only acts inside MainActivity2. The cast needs the constructor's list to be an ArrayList and
     * throws ClassCastException otherwise.
     */
    private void openSelection() {
        if (context instanceof MainActivity2) {
            ((MainActivity2) context).showBeneficiariesDetails((ArrayList<Beneficiary>) beneficiaries, selectable, sourceTag);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BeneficiaryItemView itemView;
        // Recycled rows are reused as they are; only a new row is built from the parent's context.
        if (convertView == null) {
            itemView = new BeneficiaryItemView(parent.getContext());
        } else {
            itemView = (BeneficiaryItemView) convertView;
        }
        final Beneficiary beneficiary = beneficiaries.get(position);

        itemView.setName(beneficiary.formatName(false));
        itemView.setDetails(beneficiary.getFirstName(), beneficiary.getLastName(),
                beneficiary.getRelationship());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelection();
            }
        });

        return itemView;
    }

    @Override
    public int getCount() {
        return beneficiaries.size();
    }

    @Override
    public Object getItem(int position) {
        return beneficiaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        Beneficiary beneficiary = (Beneficiary) getItem(position);
        // The row id is the identifier parsed as a long, so "123" gives 123 and a non-numeric
        // identifier throws NumberFormatException.
        return Long.parseLong(beneficiary.getIdentifier());
    }
}
