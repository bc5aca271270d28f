package obradex

import android.os.Bundle
import app.reimbursement.ObradexManager
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.referenceTable.Country
import countries.CountryPickerFragment
import com.github.salomonbrys.kodein.KodeinInjector
import h8.TypeReference
import app.kodein.android.SupportFragmentInjector
import app.util.StringUtils

/**
 * Country picker whose accepted selection sets both the country and its currency on the shared
 * ObradexManager, then pops the back stack.
 */
class ObradexFragment : CountryPickerFragment(), SupportFragmentInjector {
    override val injector = KodeinInjector()
    val obradexManager: ObradexManager by injector.injector.Instance(ObradexManagerTypeRef(), null)
    private class ObradexManagerTypeRef : TypeReference<ObradexManager>()

    override fun initViews() {
        countries = AppSession.getInstance().referenceTable.pays
        showCountries()
    }

    override fun onItemClicked(item: Any) {
        if (item is Country) {
            val country = item
            // Only countries for which StringUtils.isNotEmpty(label) returns true are applied; any other click
            // leaves the manager unchanged and the picker open.
            if (StringUtils.isNotEmpty(country.label)) {
                obradexManager.country = country
                // The currency is always derived from the chosen country's currencyCode, so it is
                // replaced on every accepted selection.
                obradexManager.currency = obradexManager.findCurrency(country.currencyCode)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector is set up after super.onCreate and torn down before super.onDestroy, so it
        // is live for the whole fragment lifecycle.
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }
}
