/*
 * Shows a contract's beneficiaries in a list, with a floating button that either opens the
 * add-beneficiary form or explains why editing is refused. onCreateView reads the beneficiary
 * list, the edit flag and the contract label from the fragment arguments and passes them to
 * setupBeneficiaryList. setupBeneficiaryList wires the button and builds the adapter from those
 * same values. Navigation goes through the hosting MainActivity2, and onResume sets the toolbar
 * title and logs the screen.
 */
package app.contract.termination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.adapters.BeneficiaryAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.model.demands.DemandType;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class BeneficiariesFragment extends BaseRefundFragment {

    /**
     * Opens the ADD_BENEFICIARY demand form using that demand type's form file, category and
     * title. It does nothing when the context is not a MainActivity2, which includes a null
     * context after detach, because instanceof is false for null.
     */
    private void addBeneficiary(String labelSelectedContract) {
        if (getContext() instanceof MainActivity2) {
            MainActivity2 activity = (MainActivity2) getContext();
            DemandType demandType = DemandType.ADD_BENEFICIARY;
            activity.showForm(demandType.getFormFile(), labelSelectedContract, -1, demandType.getCategoryId(),
                              demandType.getTitleResId());
        }
    }

    private void setupBeneficiaryList(List<Beneficiary> beneficiaries, View rootView, final boolean canEdit,
                                      String labelSelectedContract) {
        RecyclerView beneficiaryList = rootView.findViewById(ViewIds.lv_users);
        FloatingActionButton addBeneficiary = rootView.findViewById(ViewIds.fab_add_beneficiary);
        // The button is shown even when editing is forbidden, so the click handler decides between
        // opening the form and showing a refusal toast.
        addBeneficiary.setVisibility(View.VISIBLE);
        addBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canEdit is captured once, when the view is set up, so changing the edit right
                // means rebuilding the view.
                if (canEdit) {
                    addBeneficiary(labelSelectedContract);
                } else {
                    Beneficiary selectedBeneficiary = AppSession.getInstance().getSelectedBeneficiary();
                    // The click can arrive after the fragment is detached, so the toast is skipped
                    // without a context or without a selected beneficiary.
                    if (getContext() != null && selectedBeneficiary != null) {
                        // The resource string is a format pattern, and the selected beneficiary's
                        // formatted name fills its placeholder.
                        String message = String.format(getString(ResourceIds2.beneficiary_edit_forbidden),
                                                       selectedBeneficiary.formatName(false));
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // The adapter gets the same edit flag and contract label as the button, so the rows follow
        // the same edit rule; the travel authorization is read from the session once, at setup
        // time.
        BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(getContext(), beneficiaries, true, canEdit,
                                                                       labelSelectedContract, null,
                                                                       AppSession.getInstance().hasTravelAuthorization());
        setupLinearRecyclerView(beneficiaryList, beneficiaryAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_beneficiaries, container, false);
        // Without arguments the list stays null, editing stays off and there is no contract label.
        boolean canEdit = false;
        List<Beneficiary> beneficiaries = null;
        String labelSelectedContract = null;
        Bundle args = getArguments();
        if (args != null) {
            // These keys must match the ones used by whoever builds this fragment's arguments.
            beneficiaries = args.getParcelableArrayList("beneficiariesList");
            canEdit = args.getBoolean("canEdit", false);
            labelSelectedContract = args.getString("labelSelectedContract");
        }
        setupBeneficiaryList(beneficiaries, rootView, canEdit, labelSelectedContract);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity2) getActivity()).setToolbarText(getString(ResourceIds2.my_beneficiaries_title));
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.MyBeneficiaries.getLabel());
    }
}
