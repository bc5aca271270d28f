/*
 * Shows a screen whose list content comes from an epoxy controller, and hands the confirm button
 * to the presenter. newInstance stores the decompte id in the arguments, and the lazy presenter
 * reads it back from there. provideOverridingModule binds this fragment instance as the
 * SucceedDelayView, so the injected presenter gets this fragment as its view. onViewCreated builds
 * the controller, requests its models, attaches it to the RecyclerView and wires the button.
 */
package decompte.delay

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseScreenFragment
import app.resources.R
import com.selvivan.henner.core.decomptedegeles.details.succeddelay.epoxy.SuccedDelayEpoxyController
import h8.g_2
import com.github.salomonbrys.kodein.Kodein
import h8.k_2
import com.github.salomonbrys.kodein.KodeinAwareBase
import h8.n_2
import h8.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class SucceedDelayFragment : BaseScreenFragment<SucceedDelayPresenter>(),
    SucceedDelayView,
    SucceedDelayCallbacks {
    companion object Factory {
        /**
         * The "decompteId" key must match the one the presenter block reads, or the presenter
         * silently receives 0.
         */
        fun newInstance(decompteId: Int) =
            SucceedDelayFragment().apply {
                arguments = Bundle().apply {
                    putInt("decompteId", decompteId)
                }
            }
    }

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var epoxyController: SuccedDelayEpoxyController

    override val defaultLayout = R.layout.fragment_succeed_delay

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreenOverTabs(false)
        Log.d(TAG,"IxlaLinDelayFragment: onViewCreated: $arguments")
        // The fragment passes itself as the controller's callbacks.
        epoxyController = SuccedDelayEpoxyController(requireContext(), this)
        epoxyController.requestModelBuild()

        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = epoxyController.adapter
        // Without a layout manager the RecyclerView lays out no rows, even with the adapter set.
        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

        // submit clears the repository caches and then navigates back to the first tab.
        view.findViewById<Button>(R.id.confirm_button).setOnClickListener { presenter.submit() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Binds this fragment as the SucceedDelayView for the presenter
    override fun provideOverridingModule(): Kodein.Module = k_2.g_2 {
        a(object : TypeReference<SucceedDelayView>() {}, null, null)
            .a(InstanceBinding(object : TypeReference<SucceedDelayFragment>() {}, this@SucceedDelayFragment))
    }.module


    /**
     * Built once on first access and reused after that.
     */
    override val presenter: SucceedDelayPresenter by lazy {
        // getInt already returns 0 for a missing key, and the elvis covers missing arguments. So a
        // fragment created without newInstance gets decompteId 0.
        val decompteId = arguments?.getInt("decompteId")?:0
        val parameters = SucceedDelayPresenterImpl.FactoryParameters(decompteId)
        // Resolve the presenter from the closest injector, passing the parameters as factory argument
        n_2.a(
            n_2.b(
                g_2.c(this).value as KodeinAwareBase,
                object : TypeReference<SucceedDelayPresenterImpl.FactoryParameters>() {},
                parameters
            ),
            object : TypeReference<SucceedDelayPresenter>() {},
            null
        )
    }
}
