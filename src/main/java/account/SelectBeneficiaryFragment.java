package account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.adapters.BeneficiaryAdapter;
import app.attachment.BaseRefundFragment;
import app.callbacks.Refreshable;
import app.refund.decompte.JalvaRioRepository;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Lists the member's beneficiaries with a check on the active one. Picking one makes it the
 * session's beneficiary and the stored default (BeneficiaryAdapter, which also refreshes the
 * tabs), then this screen closes.
 */
public class SelectBeneficiaryFragment extends BaseRefundFragment implements Refreshable {

    @Inject
    private JalvaRioRepository frozenStatements;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_beneficiaries, container, false);
        // Choosing is not adding: the add button of the beneficiaries layout stays hidden.
        rootView.findViewById(ViewIds.fab_add_beneficiary).setVisibility(View.GONE);
        RecyclerView beneficiaryList = rootView.findViewById(ViewIds.lv_users);
        List<Beneficiary> beneficiaries = AppSession.getInstance().getBeneficiaries();
        if (beneficiaries == null) {
            beneficiaries = new ArrayList<>();
        }
        BeneficiaryAdapter adapter = new BeneficiaryAdapter(getContext(), beneficiaries, false, false, null, this, false);
        setupLinearRecyclerView(beneficiaryList, adapter);
        return rootView;
    }

    /**
     * Called once a beneficiary is picked: the frozen statements loaded for the previous one are
     * forgotten. The screen is taken off the back stack directly: going back from it when it is
     * the only entry would end the session.
     */
    @Override
    public void onReset() {
        frozenStatements.clearCache();
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
