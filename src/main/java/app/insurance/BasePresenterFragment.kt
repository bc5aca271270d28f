/*
 * Base fragment for screens that use the fragment_beneficiary layout and a BeneficiaryPresenter.
 * Subclasses must set up their views in initViews, which runs after the base class has finished
 * onViewCreated. The fragment itself is supplied as the BeneficiaryView binding through the
 * overriding module.
 */
package app.insurance

import android.os.Bundle
import android.view.View
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

abstract class BasePresenterFragment : BaseScreenFragment<BeneficiaryPresenter>(), BeneficiaryView {

    override val defaultLayout: Int = LayoutIds.fragment_beneficiary

    abstract fun initViews(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because this call comes after super, subclasses see the base screen's setup already
        // done.
        initViews(view, savedInstanceState)
    }

    // Binds this fragment as the BeneficiaryView instance
    override fun provideOverridingModule(): Kodein.Module {
        return k_2.g_2 {
            a(object : TypeReference<BeneficiaryView>() {}, null, null)
                .a(InstanceBinding(object : TypeReference<BasePresenterFragment>() {}, this@BasePresenterFragment))
        }.module
    }

}
