/*
 * Shows a list of FrozenDetailViewModel items in a RecyclerView whose adapter comes from a
 * ListJalvaRioEpoxyController. The presenter is resolved lazily from Kodein, and the overriding
 * module binds this fragment as its JalvaRioView. The presenter pushes lists in through
 * showFrozenRefunds, and item clicks come back through onItemClicked, which hands the item to
 * presenter.openFrozenDetail. Setup in onViewCreated has to build the controller before the
 * adapter is read.
 */
package jalvario.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.R
import app.detail.FrozenDetailViewModel
import com.selvivan.henner.core.decomptedegeles.list.epoxy.ListJalvaRioEpoxyController
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.kodein

internal class JalvaRioFragment : BaseScreenFragment<JalvaRioPresenter>(),
    JalvaRioView, JalvaRioItemClickListener {

    /**
     * Resolved on first access, so the Kodein lookup, including the view binding below, happens
     * only when the presenter is first used.
     */
    override val presenter: JalvaRioPresenter by lazy { kodein().value.instance<JalvaRioPresenter>() }
    /**
     * Assigned only by createEpoxyController from onViewCreated, so calling showFrozenRefunds
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var epoxyController: ListJalvaRioEpoxyController

    /**
     * Makes this fragment the JalvaRioView that Kodein hands to the presenter it builds.
     */
    override fun provideOverridingModule() = Kodein.Module {
        bind<JalvaRioView>() with instance(this@JalvaRioFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(true)
        setToolbarTextRes(R.string.title_mes_decomptes_encours_detail)

        // Has to come before the recyclerView block below, which reads epoxyController.adapter.
        createEpoxyController()

        // This LayoutManager allows the control of the arrangement of the children.
        val layoutManager = LinearLayoutManager(this.context)

        val recyclerView = view.findViewById(R.id.frozen_refund_list) as RecyclerView

        // Divider orientation is taken from the layout manager, which is vertical by default, so
        // dividers fall between rows.
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context,
            layoutManager.orientation
        )

        recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = epoxyController.adapter
            addItemDecoration(dividerItemDecoration)
        }
    }

    override val defaultLayout: Int = R.layout.fragment_frozen_refund

    override fun showFrozenRefunds(list: List<FrozenDetailViewModel>) {
        // Setting the list alone does not change the screen; requestModelBuild asks the controller
        // to rebuild its models from this list.
        epoxyController.decompteDegelViewModelList = list
        epoxyController.requestModelBuild()
    }

    /**
     * To override the callback OnItemClicked. This callback is used by epoxyController.
     *
     * @param item the clicked item.
     */
    override fun onItemClicked(item: FrozenDetailViewModel) {
        presenter.openFrozenDetail(item)
    }

    /**
     * to initialize epoxyController.
     * This Controller give callback ( onItemClicked) when user click on Item
     */
    private fun createEpoxyController() {
        // The fragment passes itself as the JalvaRioItemClickListener, so item clicks reach
        // onItemClicked here.
        epoxyController = ListJalvaRioEpoxyController(this)
    }

    companion object {
        fun newInstance() = JalvaRioFragment()
    }
}
