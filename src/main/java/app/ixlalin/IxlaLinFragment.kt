package app.ixlalin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.R
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.selvivan.henner.core.decomptedegeles.details.succed.epoxy.SuccedEpoxyController
import decompte.delay.DecompteDelayListener

/**
 * Shown once a frozen statement's payment is confirmed; its button leaves for home. It uses the
 * same list-and-button layout as the delayed-payment confirmation.
 */
class IxlaLinFragment : BaseScreenFragment<SuccedPresenter>(),
    SuccedView,
    DecompteDelayListener {
    companion object Factory {
        fun newInstance(decompteId: Int) =
            IxlaLinFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one the lazy presenter reads.
                    putInt("decompteId", decompteId)
                }
            }
    }

    lateinit var epoxyController: SuccedEpoxyController

    override val defaultLayout = R.layout.fragment_succeed_delay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(false)
        epoxyController = SuccedEpoxyController(requireContext(), this)
        epoxyController.requestModelBuild()

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

        view.findViewById<Button>(R.id.confirm_button).setOnClickListener { presenter.submit() }
    }

    // Binds this fragment as the SuccedView for the presenter
    override fun provideOverridingModule() = Kodein.Module {
        bind<SuccedView>() with instance(this@IxlaLinFragment)
    }

    // lazy defers reading arguments until first use, after newInstance has set them.
    override val presenter: SuccedPresenter by lazy {
        val decompteId = arguments?.getInt("decompteId") ?: 0
        injector.kodein().value.with(IxlaLinPresenter.DecompteFactoryParams(decompteId)).instance<IxlaLinPresenter>()
    }
}
