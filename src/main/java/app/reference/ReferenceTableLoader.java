package app.reference;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;

import java.util.List;

import app.api.HennerNetApi;
import app.api.Callback;
import app.resources.ResourceIds2;

/**
 * Listener pour le rafraichissement de la table des references. Charge directement les
 * pays/nationalites et pays de residence.
 */
public class ReferenceTableLoader implements Callback<ReferenceTable> {

    /**
     * Held strongly for the lifetime of the pending API callbacks.
     */
    private final Activity activity;

    public ReferenceTableLoader(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final int errorCode, final String error) {
        // No dialog is shown on AuthentActivity. Errors from the nested country calls bypass this
        // exclusion because they call showErrorDialog directly.
        if (!activity.isFinishing() && !activity.isDestroyed() && !(activity instanceof AuthentActivity)) {
            showErrorDialog();
        }
    }

    /**
     * Shows an AlertDialog simply providing a 'Confirm' button.
     */
    public void showErrorDialog() {
        // Guards against showing a dialog on a finishing or destroyed activity, where the window
        // can no longer host it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(ResourceIds2.errorTitle));

            builder.setNegativeButton(activity.getString(ResourceIds2.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id1) {
                    onDialogConfirmed();
                }
            });
            // Not cancelable, so the confirm button is the only way out and onDialogConfirmed runs
            // on every dismissal.
            builder.setCancelable(false);
            builder.setMessage(activity.getString(ResourceIds2.errorMessage));
            builder.show();
        }
    }

    /**
     * Empty hook that subclasses can override to react after the error is acknowledged.
     */
    public void onDialogConfirmed() {
    }

    @Override
    public void onResult(final ReferenceTable referenceTable, final String extra) {
        // Only storing the table is skipped when it is null or the activity is gone. The country
        // chain still starts.
        if (!activity.isFinishing() && !activity.isDestroyed() && referenceTable != null) {
            AppSession.getInstance().setReferenceTable(referenceTable);
        }
        loadCountries();
    }

    /**
     * Calls the API to get country/nationality information.
     * On success, calls the API to get country of residence information.
     */
    public void loadCountries() {
        HennerNetApi.getInstance(activity.getApplicationContext()).getCountries(new Callback<List<Country>>() {
            @Override
            public void onResult(final List<Country> countries, final String hash) {
                // A null list ends the chain silently, with no residence request and no dialog.
                if (countries != null) {
                    AppSession.getInstance().setCountries(countries);
                    // Once the countries are loaded, load the countries of residence
                    HennerNetApi.getInstance(activity).getCitiesByCountry(new Callback<List<Country>>() {

                        @Override
                        public void onResult(final List<Country> serial, final String extra) {
                            // Stored without a null check, unlike the countries list.
                            AppSession.getInstance().setResidenceCountries(serial);
                        }

                        @Override
                        public void onError(final int errorCode, final String error) {
                            showErrorDialog();
                        }
                    });
                }
            }

            @Override
            public void onError(final int errorCode, final String error) {
                showErrorDialog();
            }
        });
    }

    /**
     * Requests the full set of reference data remotely.
     */
    public void register() {
        // Results arrive in onResult or onError of this object, which then chains loadCountries.
        HennerNetApi.getInstance(activity.getApplicationContext()).getFullReferenceTable(this);
    }
}
