package app.obradex.ui

import app.util.StringUtils
import android.os.Bundle
import app.reimbursement.ObradexManager
import com.selvivan.henner.core.models.GenericKeyValueItem
import countries.ReferenceTablePickerFragment
import com.github.salomonbrys.kodein.KodeinInjector
import h8.TypeReference
import app.kodein.android.SupportFragmentInjector

@Suppress("DEPRECATION")
class ObradexFragment : ReferenceTablePickerFragment(), SupportFragmentInjector {

    override val injector = KodeinInjector()

    private val obradexManagerDelegate = injector.injector.Instance(object : TypeReference<ObradexManager>() {}, null)

    val obradexManager: ObradexManager
        get() = obradexManagerDelegate.getValue(this, ObradexFragment::obradexManager) as ObradexManager

    /**
     * Only a GenericKeyValueItem whose key passes StringUtils.isNotEmpty is acted on. Any other item, null, or
     * rejected key leaves the currency unchanged.
     */
    override fun onItemClicked(item: Any?) {
        if (item is GenericKeyValueItem) {
            if (StringUtils.isNotEmpty(item.code)) {
                // The currency is stored before the fragment manager call, so the chosen value is
                // already in place when this screen goes away.
                obradexManager.currency = item
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injector is set up after super.onCreate, so it is ready before anything reads
        // obradexManager.
        initializeInjector()
    }

    override fun onDestroy() {
        // The injector is torn down before super.onDestroy.
        destroyInjector()
        super.onDestroy()
    }
}
