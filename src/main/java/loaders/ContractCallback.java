package loaders;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the contract an action is for: the selected beneficiary's only contract at once, or the
 * one the member picks in a list when there are several; null when there is none or the list is
 * cancelled.
 */
public abstract class ContractCallback {

    public abstract void onContractLoaded(Contract selectedContract);

    public void load(final Activity activity) {
        final Beneficiary beneficiary = AppSession.getInstance().getSelectedBeneficiary();
        final List<Contract> contracts = new ArrayList<>();
        if (beneficiary != null && beneficiary.getContracts() != null) {
            for (final Contract contract : beneficiary.getContracts()) {
                if (contract != null) {
                    contracts.add(contract);
                }
            }
        }
        if (contracts.size() <= 1 || activity == null || activity.isFinishing()) {
            onContractLoaded(contracts.isEmpty() ? null : contracts.get(0));
            return;
        }
        final CharSequence[] labels = new CharSequence[contracts.size()];
        for (int i = 0; i < contracts.size(); i++) {
            final Contract contract = contracts.get(i);
            labels[i] = contract.getLabel() != null ? contract.getLabel() : contract.getNumber();
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> onContractLoaded(contracts.get(which)))
                .setOnCancelListener(dialog -> onContractLoaded(null))
                .show();
    }
}
