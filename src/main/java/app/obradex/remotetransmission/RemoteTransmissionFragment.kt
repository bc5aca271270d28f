/*
 * Hosts the remote transmission screen. The presenter comes from the injector, and
 * provideOverridingModule binds RemoteTransmissionView to this fragment so the presenter can call
 * back into it. onViewCreated builds an Epoxy controller over the presenter and attaches it, with
 * a vertical linear layout manager, to the list. Each renderViewModel call picks a localized title
 * from the delivery mode, stores a copy of the model carrying that title on the controller, and
 * asks for a model rebuild. The controller is lateinit, so renderViewModel must not run before
 * onViewCreated has created it.
 */
package app.obradex.remotetransmission

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.contract.InstanceBinding
import app.di.core.InjectorComponent
import h8.TypeReference
import com.github.salomonbrys.kodein.Kodein
import app.model.transmission.DeliveryMode
import app.resources.BaseScreenFragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionEpoxyController
import remote.transmission.RemoteTransmissionViewModel

class RemoteTransmissionFragment :
    BaseScreenFragment<RemoteTransmissionPresenter>(),
    RemoteTransmissionView {

    override val presenter: RemoteTransmissionPresenter by injector.injector.Instance(
        object : TypeReference<RemoteTransmissionPresenter>() {},
        null
    )

    override val defaultLayout: Int = LayoutIds.fragment_remote_transmission

    private lateinit var epoxyController: RemoteTransmissionEpoxyController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScreenOverTabs(true)
        setToolbarTextRes(StringIds.remote_transmission_title)

        // The presenter doubles as the actions handler that the list items call back into.
        epoxyController = RemoteTransmissionEpoxyController(presenter)
        view.findViewById<RecyclerView>(ViewIds.remote_transmission_list).run {
            adapter = epoxyController.adapter
        }
        view.findViewById<RecyclerView>(ViewIds.remote_transmission_list).run {
            layoutManager = LinearLayoutManager(this@RemoteTransmissionFragment.context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun renderViewModel(remoteTransmissionViewModel: RemoteTransmissionViewModel) {
        // Only DISABLED and PENDING have their own title; every other delivery mode falls back to
        // remote_transmission_state_enabled.
        val title = when (remoteTransmissionViewModel.remoteTransmissionState) {
            DeliveryMode.DISABLED -> getString(StringIds.remote_transmission_state_disabled)
            DeliveryMode.PENDING -> getString(StringIds.remote_transmission_state_pending)
            else -> getString(StringIds.remote_transmission_state_enabled)
        }

        // The presenter sends an empty title, so the displayed title exists only on this copy. The
        // rebuild request makes the list pick up the new model.
        epoxyController.remoteTransmissionViewModel = remoteTransmissionViewModel.copy(title = title)
        epoxyController.requestModelBuild()
    }

    /**
     * Resolving RemoteTransmissionView inside this screen's scope returns this fragment instance,
     * which is how the presenter's view reference reaches it.
     */
    override fun provideOverridingModule(): Kodein.Module =
        InjectorComponent.OverridingModule {
            bind(object : TypeReference<RemoteTransmissionView>() {}, null, null)
                .with(
                    InstanceBinding(
                        object : TypeReference<RemoteTransmissionFragment>() {},
                        this@RemoteTransmissionFragment
                    )
                )
        }.module
}
