/*
 * Second step of the reference-table chain. It stores the loaded countries in the session, then
 * requests cities by country, passing itself to CountriesSaveCallback so the last step can still
 * reach the task. Any error shows the task's error dialog.
 */
package app.account;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;

import java.util.List;

import app.api.HennerNetApi;
import app.api.Callback;

class CountriesLoadCallback implements Callback<List<Country>> {

    final ReferenceTableTask task;

    @Override
    public void onResult(List<Country> countries, String accessToken) {

        // A null list ends the chain here, with no error dialog and no password submission.
        if (countries != null) {
            AppSession.getInstance().setCountries(countries);
            HennerNetApi.getInstance(task.fragment.getActivity()).getCitiesByCountry(new CountriesSaveCallback(this));
        }
    }

    @Override
    public void onError(int iError, String error) {
        task.showErrorDialog();
    }

    CountriesLoadCallback(ReferenceTableTask referenceTableTask) {
        task = referenceTableTask;
    }
}
