/*
 * Shows the detail of one consumption entry, looked up in AppSession by the "code" argument. It
 * sets the title, icon, a beneficiary line and the joined description text. Then it attaches a
 * DetailConsumptionEpoxyController that gets the same code and the injected presenter.
 * onViewCreated runs showDetails before setupController. provideOverridingModule binds this
 * fragment under DetailConsumptionFragmentKey.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class DetailConsumptionFragment : BaseScreenFragment<DetailConsumptionPresenter>(), DetailConsumptionView {
    override val defaultLayout: Int = LayoutIds.fragment_detail_consumption

    override val presenter: DetailConsumptionPresenter by injector.injector.Instance(DetailConsumptionPresenterKey(), null)

    private val controller: DetailConsumptionEpoxyController = DetailConsumptionEpoxyController()

    private fun showDetails() {
        // Without a code, the header views keep their layout content, but the controller is still
        // set up, with a null code.
        val code = arguments?.getString("code")
        code?.let {
            val packageConsumptionItemResponse = AppSession.getInstance()
                .findPackageConsumption(it)
            // Only an entry with a label puts the screen over the tabs, with the label as title.
            packageConsumptionItemResponse?.actLabel?.let { title ->
                setScreenOverTabs(true)
                setToolbarText(title)
            }
            val icon = view!!.findViewById<ImageView>(ViewIds.consumption_counter_icon)
            // The entry code itself is passed to fromActCode, whereas list rows pass their
            // actCode.
            icon.setImageResource(ActCodeHolder.fromActCode(code))

            var description: TextView
            val beneficiaryId = arguments?.getString("beneficiaryId")
            // Without a beneficiary, the description text keeps its layout content.
            beneficiaryId?.let {
                description = view!!.findViewById(ViewIds.consumption_detail_description)
                // The text is the beneficiary's firstAndLastName, a space and the localized suffix
                // string.
                description.text = AppSession.getInstance().getBeneficiary(it)
                    .firstAndLastName + " " + getString(ResourceIds2.consumption_detail_description_suffix)
            }
            AppSession.getInstance().findPackageConsumption(code)
            val descriptions = AppSession.getInstance().findPackageConsumption(
                code
            )?.descriptions
            // Null descriptions leave the value view untouched, and an empty list sets it to an
            // empty string.
            descriptions?.let { d ->
                var concatenatedDescription = ""
                // Joins the entries with a blank line, e.g. ["A", "B"] gives "A\n\nB". A later
                // copy of the first entry is separated too, so ["A", "B", "A"] gives "A\n\nB\n\nA".
                for ((i, txt) in d.withIndex()) {
                    concatenatedDescription += if (i == 0) {
                        txt
                    } else {
                        "\n\n$txt"
                    }
                }
                // The joined text goes into the consumption_counter_value view, reusing the
                // description variable.
                description = view!!.findViewById(ViewIds.consumption_counter_value)
                description.text = concatenatedDescription
            }
        }
    }

    private fun setupController() {
        // These three fields are set before setControllerAndBuildModels, because it builds at
        // once.
        controller.context = context
        controller.detailConsumptionPresenter = presenter
        controller.code = arguments?.getString("code")

        val eligibilityEpoxyRecyclerView = view!!.findViewById<EpoxyRecyclerView>(ViewIds.consumption_detail_list)
        eligibilityEpoxyRecyclerView.setControllerAndBuildModels(controller)
    }

    private fun setupContent() {
        showDetails()
        setupController()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun provideOverridingModule(): com.github.salomonbrys.kodein.Kodein.Module {
        return h8.k_2.g_2 {
            a(DetailConsumptionViewKey(), null, null)
                .a(InstanceBinding(DetailConsumptionFragmentKey(), this@DetailConsumptionFragment))
        }.module
    }

}
