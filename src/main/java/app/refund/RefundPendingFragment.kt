/*
 * Shows a pending refund as a RecyclerView list driven by a list controller, and passes the user's
 * actions to a RefundPendingPresenter. The fragment is meant to be built with create(), which
 * stores two ints in its arguments. The presenter is built lazily from those ints on first read,
 * which happens in onViewCreated when the controller is constructed. The presenter pushes data
 * back through the RefundPendingView methods, and each of these sets state on the controller and
 * requests a model rebuild. List actions arrive through the listener callbacks and go to the
 * presenter, and onResume and onDestroy report the lifecycle to it.
 */
package app.refund

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.act.ActDetails
import app.resources.BaseScreenFragment
import app.resources.R
import attachment.AttachmentActionListener
import com.selvivan.henner.core.activities.AbstractBaseActivity
import com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy.RefundPendingElectronicDocumentEpoxyController
import electronicdocument.PendingElectronicDocumentListener
import h8.g_2
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import com.github.salomonbrys.kodein.KodeinAwareBase
import h8.n_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import paperdocument.PaperDocumentListener

/**
 * Screen showing a pending refund and its documents
 */
class RefundPendingFragment : BaseScreenFragment<RefundPendingPresenter>(), RefundPendingView,
    PaperDocumentListener, PendingElectronicDocumentListener, AttachmentActionListener {

    /**
     * Assigned in onViewCreated, so every view method that touches it throws
     * UninitializedPropertyAccessException if called before the view is created.
     */
    private lateinit var epoxyControllerRefund: RefundPendingElectronicDocumentEpoxyController

    private val layoutRes = R.layout.fragment_refund_pending;

    /**
     * Built once, on first access; the presenter instance is cached for the fragment's lifetime,
     * so later argument changes are not seen.
     */
    override val presenter: RefundPendingPresenter by lazy {
        // A missing arguments bundle or missing key gives 0, so a fragment created without
        // create() gets ids 0 and 0.
        val refundCountId = arguments?.getInt("refundCountId") ?: 0
        val attachmentGroupId = arguments?.getInt("attachmentGroupId") ?: 0
        val factoryParameters = RefundPresenter.FactoryParameters(refundCountId, attachmentGroupId)
        n_2.a(
            n_2.b(
                g_2.c(this).value as KodeinAwareBase,
                object : TypeReference<RefundPresenter.FactoryParameters>() {},
                factoryParameters
            ),
            object : TypeReference<RefundPendingPresenter>() {},
            null
        )
    }

    override val defaultLayout: Int
        get() = layoutRes

    /**
     * The module pairs the RefundPendingView type reference with an InstanceBinding that holds
     * this very fragment.
     */
    override fun provideOverridingModule(): Kodein.Module {
        return k_2.g_2 {
            a(object : TypeReference<RefundPendingView>() {}, null, null)
                .a(InstanceBinding(object : TypeReference<RefundPendingFragment>() {}, this@RefundPendingFragment))
        }.module
    }

    /**
     * Setting the flag alone changes nothing on screen; the list is redrawn only after
     * requestModelBuild.
     */
    override fun showDetails() {
        epoxyControllerRefund.showDetails = true
        epoxyControllerRefund.requestModelBuild()
    }

    override fun showPdf(pdf: String) {
        savePdf(pdf)
    }

    override fun showRefundPending(
        activeRequest: ActDetails,
        isDetailedSpentAmountVisible: Boolean,
        id: Int
    ) {
        // All three fields are set before a single rebuild, so the list is rebuilt once with a
        // consistent refund, visibility flag and line id.
        epoxyControllerRefund.refundPendingViewModel = activeRequest
        epoxyControllerRefund.showDetailedSpentAmount = isDetailedSpentAmountVisible
        epoxyControllerRefund.refundActLineId = id
        epoxyControllerRefund.requestModelBuild()
    }

    /**
     * Drives the host activity's progress indicator; the host must be an AbstractBaseActivity or
     * the cast throws ClassCastException.
     */
    override fun setImmersive(active: Boolean) {
        if (context != null) {
            (context as AbstractBaseActivity).showProgress(active)
        }
    }

    /**
     * Progress is cleared while the context is still attached, then the presenter is told after
     * the base teardown.
     */
    override fun onDestroy() {
        setImmersive(false)
        super.onDestroy()
        presenter.onViewDestroyed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(R.string.refund_pending_title)

        // The fragment is passed in three positions and implements the three listener interfaces;
        // reading presenter here triggers its lazy construction.
        epoxyControllerRefund = RefundPendingElectronicDocumentEpoxyController(
            this,
            this,
            this,
            presenter
        )

        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.adapter = epoxyControllerRefund.adapter
        }
        // A LinearLayoutManager with no orientation lays the items out in a vertical list.
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * onOpen and onRemove share onAttachmentAction and differ only in the code passed with the
     * position.
     */
    override fun onOpen(
        position: Int
    ) {
        // 2305: open action code
        presenter.onAttachmentAction(
            position,
            2305
        )
    }

    /**
     * Forwards to the presenter's onDetailsClick.
     */
    override fun sendAttachments() {
        presenter.onDetailsClick()
    }

    override fun refreshList() {
        epoxyControllerRefund.requestModelBuild()
    }

    /**
     * Forwards to the presenter's onHelpClick.
     */
    override fun onRequestDetailsClicked() {
        presenter.onHelpClick()
    }

    override fun onRemove(position: Int) {
        // 2306: remove action code
        presenter.onAttachmentAction(
            position,
            2306
        )
    }

    override fun updateAttachmentNumber(number: Int) {
        epoxyControllerRefund.updateAttachmentNumber(number)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Example: create(5, 12) stores refundCountId 5 and attachmentGroupId 12, so the lazy
     * presenter is built with FactoryParameters(5, 12).
     */
    companion object RefundPendingFactory {
        fun create(refundCountId: Int, refundActLineId: Int): RefundPendingFragment {
            val refundPendingFragment = RefundPendingFragment()
            val arguments = Bundle()
            arguments.putInt("refundCountId", refundCountId)
            // The refundActLineId parameter is stored under the "attachmentGroupId" key, which is
            // the key the presenter block reads.
            arguments.putInt("attachmentGroupId", refundActLineId)
            refundPendingFragment.arguments = arguments
            return refundPendingFragment
        }
    }
}
