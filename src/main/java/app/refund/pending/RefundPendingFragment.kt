/*
 * Shows the details of a pending refund in a RecyclerView driven by an Epoxy controller, and acts
 * as the RefundPendingView of its presenter. newInstance puts the two ids into the arguments, and
 * the presenter is built lazily from Kodein with those ids as factory parameters.
 * provideOverridingModule binds the fragment as RefundPendingView so the presenter can call back
 * into it. onViewCreated must run before showRefund or showDetails, because the controller is
 * lateinit and those calls fail until it is set.
 */
package app.refund.pending

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.act.ActDetails
import paperdocument.PaperDocumentListener
import app.resources.BaseScreenFragment
import app.resources.R
import com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy.RefundPaperDocumentEpoxyController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.with

class RefundPendingFragment : BaseScreenFragment<RefundPendingPresenter>(), RefundPendingView, PaperDocumentListener {
    override val defaultLayout: Int = R.layout.fragment_refund_pending
    private val refundPendingPresenter: RefundPendingPresenter by lazy {
        // A missing arguments bundle or a missing key both give 0.
        val refundCountId = arguments?.getInt("refundCountId") ?: 0
        val attachmentGroupId = arguments?.getInt("attachmentGroupId") ?: 0
        // The presenter is only built on the first read of presenter, which uses the fragment's
        // Kodein at that moment.
        kodein().value
            .with(RefundPendingPresenterImpl.FactoryParameters(refundCountId, attachmentGroupId))
            .instance<RefundPendingPresenter>()
    }

    private lateinit var epoxyControllerRefund: RefundPaperDocumentEpoxyController

    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        bind<RefundPendingView>() with instance(this@RefundPendingFragment)
    }

    override fun showRefund(refundPendingViewModel: ActDetails, showDetailedSpentAmount: Boolean) {
        epoxyControllerRefund.refundPendingViewModel = refundPendingViewModel
        epoxyControllerRefund.showDetailedSpentAmount = showDetailedSpentAmount
        epoxyControllerRefund.requestModelBuild()
    }

    override fun showDetails(visible: Boolean) {
        epoxyControllerRefund.showDetails = true
        epoxyControllerRefund.requestModelBuild()
    }

    override val presenter: RefundPendingPresenter get() {
        return refundPendingPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(R.string.reimbursement_pending_screen_title)
        epoxyControllerRefund = RefundPaperDocumentEpoxyController(this)
        // The adapter comes from the controller, so each requestModelBuild refreshes this list.
        requireView().findViewById<RecyclerView>(R.id.refundPendingRecyclerView).adapter = epoxyControllerRefund.adapter
        requireView().findViewById<RecyclerView>(R.id.refundPendingRecyclerView).layoutManager =
            LinearLayoutManager(context)
    }

    override fun onRequestDetailsClicked() {
        presenter.requestDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * refundActLineId is stored under "attachmentGroupId", read back in the lazy presenter and
         * passed as the second FactoryParameters field.
         */
        fun newInstance(refundCountId: Int, refundActLineId: Int): RefundPendingFragment {
            val fragment = RefundPendingFragment()
            val args = Bundle()
            args.putInt("refundCountId", refundCountId)
            args.putInt("attachmentGroupId", refundActLineId)
            fragment.arguments = args
            return fragment
        }
    }
}
