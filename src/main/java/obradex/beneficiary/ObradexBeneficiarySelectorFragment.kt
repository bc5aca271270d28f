/*
 * Lists an invoice's beneficiaries as check items in an Epoxy-backed RecyclerView, with a confirm
 * button. The presenter is resolved from Kodein with the invoiceNumber argument. It pushes the
 * list and its listener through showBeneficiaries, and the button calls confirmSelection.
 * onViewCreated must run before showBeneficiaries because the controller is created there.
 */
package obradex.beneficiary

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.with
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy.ObradexBeneficiarySelectorEpoxyController
import app.conversation.listener.ConversationListener as BeneficiaryCheckListener
import obradex.model.ObradexBeneficiaryCheckViewModel

class ObradexBeneficiarySelectorFragment : BaseScreenFragment<ObradexBeneficiaryPresenter>(), ObradexBeneficiaryView {

    override val defaultLayout: Int = LayoutIds.obradexBeneficiarySelector

    private lateinit var epoxyController: ObradexBeneficiarySelectorEpoxyController

    private val presenterLazy = lazy {
        // getInt returns 0 for a missing key, so invoiceNumber is null only when there is no
        // arguments bundle.
        val invoiceNumber = arguments?.getInt("invoiceNumber")
        // Kodein resolves the presenter from a factory that takes the invoice number as its
        // argument; provideOverridingModule binds this fragment as the view.
        kodein().value.with(invoiceNumber).instance<ObradexBeneficiaryPresenter>()
    }

    override fun showBeneficiaries(
            obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>,
            beneficiaryCheckListener: BeneficiaryCheckListener) {
        // The list and listener are both set before requestModelBuild, so the rebuild uses both.
        epoxyController.obradexBeneficiaryCheckViewModelList = obradexBeneficiaryCheckViewModelList
        epoxyController.beneficiaryCheckListener = beneficiaryCheckListener
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)

        epoxyController = ObradexBeneficiarySelectorEpoxyController()
        view.findViewById<RecyclerView>(R.id.adValueSmall).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(R.id.adValueSmall).layoutManager = LinearLayoutManager(context)

        // Confirming saves the checked beneficiaries and navigates back through the presenter.
        view.findViewById<Button>(R.id.button).setOnClickListener {
            presenter.confirmSelection()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun provideOverridingModule() = Kodein.Module {
        bind<ObradexBeneficiaryView>() with instance(this@ObradexBeneficiarySelectorFragment)
    }

    override val presenter: ObradexBeneficiaryPresenter
        get() = presenterLazy.value

    companion object {
        fun newInstance(invoiceNumber: Int): ObradexBeneficiarySelectorFragment {
            val fragment = ObradexBeneficiarySelectorFragment()

            val bundle = Bundle()
            // This key must match the one read in presenterLazy.
            bundle.putInt("invoiceNumber", invoiceNumber)
            fragment.arguments = bundle

            return fragment
        }
    }
}
