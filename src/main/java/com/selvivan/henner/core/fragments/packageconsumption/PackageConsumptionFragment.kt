/*
 * The package consumption screen: a header naming the beneficiary and a tab strip with one
 * consumption page per year. The beneficiary comes from the beneficiaryId argument. The presenter
 * is injected through Kodein, and provideOverridingModule gives it this fragment as its
 * PackageConsumptionView. Content loading starts in onCreate, while the header and pager are built
 * in onViewCreated. Changing beneficiary goes through PackageConsumptionDialogFragment, and its
 * confirmed choice is passed to the presenter's changeBeneficiary.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.Gender
import com.google.android.material.tabs.TabLayout
import h8.Kodein
import com.github.salomonbrys.kodein.instance
import java.util.Calendar

class PackageConsumptionFragment : BaseScreenFragment<PackageConsumptionContract.Presenter>(), PackageConsumptionView {

    override val defaultLayout: Int = LayoutIds.fragment_package_consumption
    override val presenter: PackageConsumptionContract.Presenter by injector.instance()

    private fun updateBeneficiaryLinkVisibility() {
        // The change link shows only when the selected beneficiary's relationship is Gender.AF and
        // the session holds at least two beneficiaries. Otherwise it is removed from the layout.
        if (AppSession.getInstance().getSelectedBeneficiary().getRelationship() == Gender.AF && AppSession.getInstance().getBeneficiaries().size > 1) {
            requireView().findViewById<TextView>(ViewIds.change_beneficiary_link).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.change_beneficiary_link).visibility = View.GONE
        }
    }

    private fun setupHeader() {
        // Without a beneficiaryId argument the name text is left untouched.
        arguments?.getString("beneficiaryId")?.let { idBeneficiary ->
            requireView().findViewById<TextView>(ViewIds.beneficiary_name).text = AppSession.getInstance().getBeneficiary(idBeneficiary).fullName
        }
        updateBeneficiaryLinkVisibility()
        requireView().findViewById<TextView>(ViewIds.change_beneficiary_link).setOnClickListener(this@PackageConsumptionFragment::onHeaderClick)
    }

    private fun onHeaderClick(view: View) {
        showConsumptionDialog()
    }

    private fun setupViews() {
        setupHeader()
        setupViewPager()
    }

    private fun setupViewPager() {
        // Without a beneficiaryId argument no pager adapter, scroll listener or tabs are set up.
        arguments?.getString("beneficiaryId")?.let { idBeneficiary ->
            val adapter = ConsumptionByYearPagerAdapter(childFragmentManager)
            // Builds four pages, for the current year and the three before it, newest first. Each
            // page's title is its year; for i = 2 it is the current year minus 2.
            for (i in 0..3) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR) - i
                adapter.addFragment(ConsumptionByYearFragment.newInstance(idBeneficiary, currentYear.toString()), currentYear.toString())
            }
            requireView().findViewById<ViewPager>(ViewIds.consumption_view_pager).adapter = adapter
            // Every scroll movement of the pager, including a partial swipe, sets shouldRefresh.
            requireView().findViewById<ViewPager>(ViewIds.consumption_view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i2: Int) {
                    this@PackageConsumptionFragment.shouldRefresh = true
                }

                override fun onPageSelected(i: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })
            requireView().findViewById<TabLayout>(ViewIds.consumption_tab_layout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.consumption_view_pager))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the presenter starts loading ahead of setupViews.
        presenter.loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(ResourceIds2.package_consumption_title)
        setupViews()
    }

    /**
     * Starts true and is set to true again by every pager scroll.
     */
    var shouldRefresh: Boolean = true

    fun showConsumptionDialog() {
        val dialog: PackageConsumptionDialogFragment = PackageConsumptionDialogFragment()
        dialog.setListener(object : PackageConsumptionDialogFragment.PackageConsumptionDialogListener {
            override fun onSelected(packageConsumptionDialog: PackageConsumptionDialogFragment) {
                packageConsumptionDialog.dismiss()
                // The dialog is dismissed before its adapter is read. A missing selection or a
                // blank identifier leaves the beneficiary unchanged.
                packageConsumptionDialog.getAdapter()?.getSelectedBeneficiary()?.let { selectedBeneficiary ->
                    if (!selectedBeneficiary.identifier.isBlank())
                        presenter.changeBeneficiary(selectedBeneficiary.identifier)
                }
            }
        })
        // With no fragment manager the dialog is not shown. The current beneficiaryId is passed
        // under the same key the dialog reads to preselect it.
        fragmentManager?.let {
            dialog.show(it, "PackageConsumptionDialogFragment")
            arguments?.getString("beneficiaryId")?.let { idBeneficiary ->
                val bundle = Bundle()
                bundle.putString("beneficiaryId", idBeneficiary)
                dialog.setArguments(bundle)
            }
        }
    }

    override fun provideOverridingModule() = Kodein.Module {
        // Makes this fragment the PackageConsumptionView that the injected presenter resolves.
        bind<PackageConsumptionView>() with instance(this@PackageConsumptionFragment)
    }.module
}
