/*
 * Last step of the reference-table chain. It stores the cities-by-country result as the residence
 * countries, then submits the password change using the passwords carried by the task. Any error
 * shows the task's error dialog.
 */
package app.account;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;

import java.util.List;

import app.api.Callback;

class CountriesSaveCallback implements Callback<List<Country>> {

    final CountriesLoadCallback loadCallback;

    @Override
    public void onResult(List<Country> countries, String error) {

        // save the loaded country
        AppSession.getInstance().setResidenceCountries(countries);

        ReferenceTableTask task =  loadCallback.task;
        task.fragment.submitPasswordChange(task.currentPassword, task.newPassword);
    }

    @Override
    public void onError(int i, String error) {
        loadCallback.task.showErrorDialog();
    }

    CountriesSaveCallback(CountriesLoadCallback countriesLoadCallback) {

        loadCallback = countriesLoadCallback;
    }
}
