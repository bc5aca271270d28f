package obradex.beneficiary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy.ObradexBeneficiarySelectorEpoxyController
import app.conversation.listener.ConversationListener as BeneficiaryCheckListener
import obradex.model.ObradexBeneficiaryCheckViewModel

class ObradexBeneficiarySelectorFragment : BaseScreenFragment<ObradexBeneficiaryPresenter>(), ObradexBeneficiaryView {

    override val defaultLayout: Int = LayoutIds.obradexBeneficiarySelector

    private lateinit var epoxyController: ObradexBeneficiarySelectorEpoxyController

    /**
     * Lazy, so the arguments from newInstance are read. The value is null only when no bundle is
     * set. A missing key gives 0.
     */
    private val presenterLazy = lazy {
        val invoiceNumber = arguments?.getInt("invoiceNumber")
        getInjector(invoiceNumber).getInstance<ObradexBeneficiaryPresenter>()
    }

    override fun showBeneficiaries(
            obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>,
            beneficiaryCheckListener: BeneficiaryCheckListener) {
        epoxyController.setObradexBeneficiaryCheckViewModelList(obradexBeneficiaryCheckViewModelList)
        epoxyController.setBeneficiaryCheckListener(beneficiaryCheckListener)
        epoxyController.requestModelBuild()
    }

    /**
     * showBeneficiaries uses this controller, so it must not run before onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        notifyHostBoolean(true)

        epoxyController = ObradexBeneficiarySelectorEpoxyController()
        view.adValueSmall.adapter = epoxyController.adapter
        view.adValueSmall.layoutManager = LinearLayoutManager(context)

        view.button.setOnClickListener {
            // Selection state lives in the presenter. The button only asks it to commit.
            presenter.confirmSelection()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun provideOverridingModule() = module {
        bind<ObradexBeneficiaryView>() with toInstance(this@ObradexBeneficiarySelectorFragment)
    }

    override val presenter: ObradexBeneficiaryPresenter
        get() = presenterLazy.value

    companion object {
        /**
         * The invoice number keys the cached beneficiary selection.
         */
        fun newInstance(invoiceNumber: Int): ObradexBeneficiarySelectorFragment {
            val fragment = ObradexBeneficiarySelectorFragment()

            val bundle = Bundle()
            bundle.putInt("invoiceNumber", invoiceNumber)
            fragment.arguments = bundle

            return fragment
        }
    }
}
