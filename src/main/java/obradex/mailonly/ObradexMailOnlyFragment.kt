/*
 * Shows the Obradex mail-only screen. The presenter is resolved from the injector with
 * ObradexPresenterTypeToken, and the fragment supplies an overriding module that binds itself
 * under ObradexFragmentTypeToken. onViewCreated creates the Epoxy controller and attaches its
 * adapter to the recycler view. After that, the presenter pushes a view model through
 * showViewModel, which rebuilds the Epoxy models.
 */
package obradex.mailonly

import com.github.salomonbrys.kodein.Kodein
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.R
import com.selvivan.henner.core.ui.obradex.create.mailonly.epoxy.ObradexMailOnlyEpoxyController
import eclaimingmodel.ObradexMailOnlyViewModel
import h8.k_2
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class ObradexMailOnlyFragment : BaseScreenFragment<ObradexMailOnlyPresenter>(), ObradexMailOnlyView {

    override val defaultLayout = R.layout.b_obradex_mail_only

    override val presenter: ObradexMailOnlyPresenter by injector.injector.Instance(ObradexPresenterTypeToken(), null)

    private lateinit var epoxyController: ObradexMailOnlyEpoxyController

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(R.string.toolbar_title_obradex)

        // showViewModel relies on this lateinit controller, so it must not run before
        // onViewCreated.
        epoxyController = ObradexMailOnlyEpoxyController()

        val obradexMailOnlyRecyclerView: RecyclerView = view.findViewById(R.id.recyclerview)
        obradexMailOnlyRecyclerView.adapter = epoxyController.adapter
        (view.findViewById(R.id.recyclerview) as RecyclerView).layoutManager = LinearLayoutManager(context)
    }

    override fun showViewModel(obradexMailOnlyViewModel: ObradexMailOnlyViewModel) {
        // The presenter sends an empty first field, and this copy fills it with the
        // eligibility_test_payslip_2 string before the controller renders it.
        val upgradedViewModel = obradexMailOnlyViewModel.copy(getString(R.string.eligibility_test_payslip_2))
        epoxyController.obradexMailOnlyViewModel = upgradedViewModel
        epoxyController.requestModelBuild()
    }

    // Binds this fragment as the mail-only view for the injected presenter
    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(ObradexViewTypeToken(), null, null).a(InstanceBinding(ObradexFragmentTypeToken(), this@ObradexMailOnlyFragment))
    }.module
}
