/*
 * Hosts the confirmation screen. It builds the Epoxy controller in onViewCreated, routing the
 * controller's three callbacks to the presenter, and binds itself in Kodein as the
 * ObradexConfirmationView the presenter talks to. The presenter sends data back through
 * showConfirmation and displayPdf.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import h8.Kodein
import com.github.salomonbrys.kodein.instance
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds

class ObradexConfirmationFragment : BaseScreenFragment<ObradexConfirmationPresenter>(), ObradexConfirmationView {

    //region dependencies
    override val presenter: ObradexConfirmationPresenter by injector.instance()
    //endregion

    override val defaultLayout: Int = LayoutIds.obradexConfirmation

    /**
     * Assigned in onViewCreated; calling showConfirmation before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: ObradexConfirmationEpoxyController

    override fun displayPdf(encodedPdf: String) {
        savePdf(encodedPdf)
    }

    override fun showConfirmation(model: ObradexConfirmationViewModel, showCountry: Boolean) {
        epoxyController.model = model
        epoxyController.showCountry = showCountry
        // Setting the fields alone does not redraw; this rebuild reads both.
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(StringIds.obradexTitle)

        epoxyController = ObradexConfirmationEpoxyController(
                resources,
                { presenter.displayObradexFile() },
                { presenter.finishObradex() },
                { presenter.createNewObradex() }
        )

        // Rows appear only once both the adapter and the layout manager are set;
        // LinearLayoutManager defaults to a vertical list.
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(view.context)
    }

    override fun provideOverridingModule() = Kodein.Module {
        bind<ObradexConfirmationView>() with instance(this@ObradexConfirmationFragment)
    }.module
}
