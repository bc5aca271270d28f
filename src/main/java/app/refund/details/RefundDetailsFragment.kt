/*
 * Displays one refund's details as an Epoxy list and opens its statement or obradex document as a
 * PDF. The presenter is built lazily from the fragment arguments set by newInstance, and the
 * Kodein module binds this fragment as the details view it reports to. File taps from the list
 * reach the presenter through the RefundFileListener methods, and results come back through
 * showRefundDetails and showPdf.
 */
package app.refund.details

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import refundfile.RefundFileListener
import app.refund.details.model.RefundDetailsViewModel
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.refund.details.epoxy.RefundDetailsEpoxyController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class RefundDetailsFragment : BaseScreenFragment<RefundActionsPresenter>(), RefundDetailsView, RefundFileListener {
    override val defaultLayout = LayoutIds.fragmentRefundDetails

    /**
     * Built on first access, after the arguments exist; a missing argument becomes 0, and the ids
     * reach the presenter factory through with(factoryParameters).
     */
    override val presenter: RefundActionsPresenter by lazy {
        val factoryParameters = RefundDetailsPresenter.FactoryParameters(
            arguments?.getInt("refundCountId") ?: 0,
            arguments?.getInt("attachmentGroupId") ?: 0
        )
        kodein().value.with(factoryParameters).instance<RefundActionsPresenter>()
    }

    override fun provideOverridingModule(): Kodein.Module {
        return Kodein.Module {
            bind<RefundDetailsView>() with instance(this@RefundDetailsFragment)
        }
    }

    override fun showRefundDetails(viewModel: RefundDetailsViewModel, showDetailedSpentAmount: Boolean) {
        epoxyController.viewModel = viewModel
        epoxyController.showDetailedSpentAmount = showDetailedSpentAmount
        epoxyController.requestModelBuild()
    }

    override fun showPdf(encodedPdf: String) {
        // Decoding and saving the Base64 text is left to savePdf from the base fragment.
        savePdf(encodedPdf)
    }

    /**
     * Set only when a context is available in onViewCreated, so calling showRefundDetails before
     * that throws.
     */
    private lateinit var epoxyController: RefundDetailsEpoxyController
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(StringIds.refundDetailsTitle)
        context?.let {
            epoxyController = RefundDetailsEpoxyController(it, this)
            requireView().findViewById<RecyclerView>(ViewIds.refundDetailsRecyclerView).adapter = epoxyController.adapter
            requireView().findViewById<RecyclerView>(ViewIds.refundDetailsRecyclerView).layoutManager = LinearLayoutManager(it)
        }
    }

    override fun onDisplayRefundFile(refundId: Int) {
        presenter.loadRefundPdf(refundId)
    }

    override fun onDisplayConfirmationFile(obradexId: Int) {
        presenter.loadObradexDocument(obradexId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * refundActLineId is stored under the "attachmentGroupId" key, which is read back as the
         * second factory id, so newInstance(12, 5) yields FactoryParameters(12, 5).
         */
        fun newInstance(refundCountId: Int, refundActLineId: Int): RefundDetailsFragment {
            return RefundDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt("refundCountId", refundCountId)
                    putInt("attachmentGroupId", refundActLineId)
                }
            }
        }
    }
}
