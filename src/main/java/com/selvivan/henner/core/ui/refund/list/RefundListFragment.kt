/*
 * Hosts the refund list screen and serves as its RefundListView. Taps, swipe-to-refresh and the
 * add button go to the injected presenter. The presenter answers through showRefunds,
 * setNewBadgeVisible, setLoadingVisible, showMessage and showPackageConsumptionDialog. The
 * fragment passes itself as all three listeners of one RefundListEpoxyController, whose adapter
 * feeds the RecyclerView, so row taps come back here before they reach the presenter. Methods that
 * call requireView must run only while the view exists.
 */
package com.selvivan.henner.core.ui.refund.list

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionDialogFragment
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import viewmodels.EclaimingViewModel
import viewmodels.RefundItemViewModel
import viewmodels.RefundViewModel
import app.util.StringUtils

open class RefundListFragment : BaseScreenFragment<RefundListPresenter>(), RefundListView, SwipeRefreshLayout.OnRefreshListener {

    private val layoutResId = LayoutIds.fragment_refund_list

    /**
     * Built once per fragment instance, so it outlives each view made in onViewCreated.
     */
    private val refundListEpoxyController: RefundListEpoxyController = RefundListEpoxyController(this, this, this)
    /**
     * Resolved through the fragment's Kodein injector with RefundListPresenterTypeToken.
     */
    override val presenter: RefundListPresenter by injector.injector.Instance(RefundListPresenterTypeToken(), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The manager is made first so the divider can take its orientation, which is vertical by
        // default.
        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(ViewIds.refund_list_recycler).apply {
            val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)
            layoutManager = linearLayoutManager
            // Uses the open epoxyController property, so a subclass's override is the one that
            // gets attached.
            adapter = epoxyController.adapter
            addItemDecoration(dividerItemDecoration)
        }

        view.findViewById<FloatingActionButton>(ViewIds.refund_list_add_button).setOnClickListener {
            presenter.onAddRefundClick()
        }
        view.findViewById<SwipeRefreshLayout>(ViewIds.refund_list_swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView be released, since the controller
        // and its adapter live on with the fragment.
        view?.findViewById<RecyclerView>(ViewIds.refund_list_recycler)?.adapter = null
        super.onDestroyView()
    }

    override fun onRefundClicked(refundViewModel: RefundViewModel) {
        presenter.onRefundSelected(refundViewModel)
    }

    override fun onObradexClicked(obradexViewModel: EclaimingViewModel) {
        presenter.onObradexSelected(obradexViewModel)
    }

    override fun showMessage(message: String) {
        AlertDialog
                .Builder(context)
                .setMessage(message)
                .setCancelable(true)
                .show()
    }

    override fun showPackageConsumptionDialog() {
        val dialog = PackageConsumptionDialogFragment()
        dialog.setListener(object : PackageConsumptionDialogFragment.PackageConsumptionDialogListener {
            override fun onSelected(packageConsumptionDialog: PackageConsumptionDialogFragment) {
                packageConsumptionDialog.dismiss()
                val adapter = packageConsumptionDialog.getAdapter()
                // adapter may be null, and then nothing is sent to the presenter.
                val beneficiary = adapter?.selectedBeneficiary
                // The presenter is told only when a beneficiary is selected and its identifiant
                // passes StringUtils.isNotEmpty.
                if (beneficiary != null && StringUtils.isNotEmpty(beneficiary.identifier)) {
                    presenter.onBeneficiarySelected(beneficiary.identifier)
                }
            }
        })
        val fragmentManager = fragmentManager
        // The dialog is skipped when fragmentManager is null.
        fragmentManager?.let {
            dialog.show(it, "PackageConsumptionDialogFragment")
        }
    }

    override fun onRefresh() {
        presenter.onRefreshRequested()
        // The spinner is turned off right after the request, not when new data arrives.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.refund_list_swipe_refresh).isRefreshing = false
    }

    override fun onCommentEntered(comment: String) {
        presenter.onCommentSubmitted(comment)
    }

    override fun showRefunds(reimbursementViewModelList: List<RefundItemViewModel>) {
        // The list is stored first and a rebuild is requested after, so buildModels runs with the
        // new list.
        epoxyController.reimbursementViewModelList = reimbursementViewModelList
        epoxyController.requestModelBuild()
    }

    override fun setNewBadgeVisible(visible: Boolean) {
        // Only sets the flag; the header changes on the next model build, such as the one that
        // showRefunds requests.
        epoxyController.showNewBadge = visible
    }

    override fun trackScreen(shouldTrack: Boolean) {
        // javaClass.simpleName gives a subclass's own name when the fragment is subclassed.
        pushMessageController.onSessionUpdated(javaClass.simpleName, shouldTrack)
    }

    override fun onHeaderInfoClick() {
        presenter.onHeaderInfoClick()
    }

    override val defaultLayout get() = layoutResId

    override fun onItemPositionSelected(position: Int) {
        presenter.onItemPositionSelected(position)
    }

    override fun onHeaderHelpClick() {
        presenter.onHeaderHelpClick()
    }

    override fun onDispatchedCaresClick() {
        presenter.onDispatchedCaresClick()
    }

    override fun setLoadingVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the loading view takes no space while hidden.
        requireView().findViewById<CircleRelativeLayout>(ViewIds.refund_list_badge).visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected open val epoxyController: RefundListEpoxyController
        get() = this.refundListEpoxyController

    override fun provideOverridingModule(): Kodein.Module {
        // The module is built from a block that binds this fragment instance with
        // RefundListFragmentTypeToken, alongside RefundListViewTypeToken.
        return k_2.g_2 {
            val views = a(RefundListViewTypeToken(), null, null)
            views.a(InstanceBinding(RefundListFragmentTypeToken(), this@RefundListFragment))
        }.module
    }

    fun scrollToTop() {
        // Position 0 is the header row, since buildModels always adds it first.
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.refund_list_recycler)
        recyclerView.smoothScrollToPosition(0)
    }
}
