/*
 * Shows one year of package consumption counters for one beneficiary in an Epoxy list. newInstance
 * puts the beneficiary id and year into the arguments, and onViewCreated reads them back. The
 * injected presenter fetches the data and calls rebuildModels, which asks the controller to build
 * again; a change to the session documents does the same. A reload happens on resume only while
 * the parent PackageConsumptionFragment's shouldRefresh flag is true. Swipe-to-refresh sets that
 * flag and reloads, while the presenter clears it before opening a detail or a PDF.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class ConsumptionByYearFragment : BaseScreenFragment<ConsumptionByYearPresenter>(),
    ConsumptionByYearView {

    override val defaultLayout: Int = LayoutIds.fragment_consumption_by_year

    /**
     * Resolved through the injector delegate under ConsumptionByYearPresenterKey.
     */
    override val presenter: ConsumptionByYearPresenter by injector.injector.Instance(ConsumptionByYearPresenterKey(), null)

    /**
     * One controller per fragment; setupController must fill its fields before the first model
     * build.
     */
    private val controller = ConsumptionCounterEpoxyController()

    private var beneficiaryId: String? = null
    private var year: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using the fragment as lifecycle owner ties the observer to it; the emitted value is
        // ignored and the list is simply rebuilt.
        AppSession.getInstance().documentsLiveData.observe(this, Observer {
            rebuildModels()
        })
    }

    override fun onResume() {
        super.onResume()
        // The cast requires this fragment to be a child of PackageConsumptionFragment. The flag is
        // false after the presenter opens a detail or the guarantee PDF, so coming back from those
        // screens keeps the current list.
        if ((parentFragment as PackageConsumptionFragment).shouldRefresh) {
            loadConsumption()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume, so loadConsumption already sees these values; the
        // keys must match those written in newInstance.
        beneficiaryId = arguments?.getString("beneficiaryId")
        year = arguments?.getString("year")
        setupController()
        setupSwipeRefresh()
    }

    private fun setupSwipeRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(ViewIds.consumption_swipe_refresh).setOnRefreshListener {
            (parentFragment as PackageConsumptionFragment).shouldRefresh = true
            loadConsumption()
            // The spinner is hidden as soon as the request is sent, not when the response arrives.
            view!!.findViewById<SwipeRefreshLayout>(ViewIds.consumption_swipe_refresh).isRefreshing = false
        }
    }

    private fun setupController() {
        // With no beneficiary id, the controller keeps its own default.
        beneficiaryId?.let {
            controller.beneficiaryId = it
        }

        controller.consumptionByYearPresenter = presenter
        controller.context = context
        // setControllerAndBuildModels builds at once, which is why beneficiaryId, presenter and
        // context are assigned first.
        view!!.findViewById<EpoxyRecyclerView>(ViewIds.consumption_list)
            .setControllerAndBuildModels(controller)
    }

    private fun loadConsumption() {
        // If either argument is missing, nothing is requested and no error is shown.
        if (beneficiaryId != null && year != null) {
            presenter.loadConsumption(beneficiaryId!!, year!!)
        }
    }

    override fun rebuildModels() {
        controller.requestModelBuild()
    }

    override fun provideOverridingModule(): com.github.salomonbrys.kodein.Kodein.Module {
        return h8.k_2.g_2 {
            a(ConsumptionByYearViewKey(), null, null)
                .a(InstanceBinding(ConsumptionByYearFragmentKey(), this@ConsumptionByYearFragment))
        }.module
    }

    companion object {

        /**
         * Arguments are kept across fragment recreation, so the id and year survive where
         * constructor fields would not.
         */
        fun newInstance(beneficiaryId: String, year: String): ConsumptionByYearFragment {
            val instance = ConsumptionByYearFragment()

            val args = Bundle()
            args.putString("beneficiaryId", beneficiaryId)
            args.putString("year", year)
            instance.arguments = args

            return instance
        }

    }
}
