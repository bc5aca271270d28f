/*
 * First step of the reference-table chain started by ChangePasswordFragment. It stores the loaded
 * table in the session when one arrives, then always requests countries with
 * CountriesLoadCallback. It holds the fragment and both passwords for the final submission, and
 * hides the activity's progress when the error dialog is confirmed.
 */
package app.account;

import android.app.Activity;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;

import app.api.HennerNetApi;
import app.reference.ReferenceTableLoader;

class ReferenceTableTask extends ReferenceTableLoader {

    final ChangePasswordFragment  fragment;
    final  String currentPassword;
    final  String newPassword;

    @Override
    public void onResult(ReferenceTable referenceTable, String filePath) {

        if (referenceTable != null) {
            AppSession.getInstance().setReferenceTable(referenceTable);
        }

        HennerNetApi.getInstance(fragment.getActivity()).getCountries(new CountriesLoadCallback(this));
    }

    @Override
    public void onDialogConfirmed() {
        ((AuthentActivity)fragment.getActivity()).showProgress(false);
    }

    /**
     * The activity is passed to ReferenceTableLoader, while the fragment and passwords are kept
     * for the later callbacks.
     */
    ReferenceTableTask(ChangePasswordFragment refundFragment, Activity callback, String current, String new1) {
        super(callback);

        fragment        = refundFragment;
        currentPassword = current; newPassword = new1;
    }
}
