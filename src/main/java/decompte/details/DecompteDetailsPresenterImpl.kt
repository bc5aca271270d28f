/*
 * Loads a decompte by id on every resume, maps it for display and keeps an unmodified copy to send
 * back. The load runs on the io scheduler and results arrive on the main thread.
 * handleDetailsState then shows the decompte or the error. submitModification posts the stored
 * copy through HennerNetApi and, on success, opens the payment confirmation when technical details
 * exist. openDetails and attachView delegate to the navigator and the obradex presenter.
 */
package decompte.details

import android.content.Context
import android.util.Log
import app.api.Callback
import app.api.HennerNetApi
import app.detail.FrozenDetailViewModel
import app.refund.decompte.DecompteMapper
import app.refund.decompte.JalvaRioRepository
import app.resources.AttachmentListView
import app.rx.onUnhandledError
import app.rx.withErrorHandling
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.network.response.GelesDegelesResponse
import obradex.presenter.ObradexPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DecompteDetailsPresenterImpl(
    view: DecompteDetailsView,
    private val jalvaRioManager: JalvaRioRepository,
    private val obradexCreator: ObradexPresenter,
    private val mapper: DecompteMapper,
    navigator: AttachmentListView,
    private val decompteId: Int
) : MvpPresenter<AttachmentListView, DecompteDetailsView>(view, navigator), DecompteDetailsPresenter {
    /**
     * The subscription returned by the obradex presenter is registered for automatic disposal.
     */
    override fun attachView() {
        addToAutoDisposeList(obradexCreator.start(view))
    }

    /**
     * Needs a prior successful load: dataToSend is lateinit and is read here before any request is
     * sent.
     */
    override fun submitModification(context: Context, viewModel: FrozenDetailViewModel) {
        HennerNetApi.getInstance(context).modifyJalvaRio(dataToSend, object : Callback<GelesDegelesResponse> {
            override fun onError(code: Int, message: String) {
                Log.d("Failed modification", "success: $code ")
            }

            override fun onResult(o: GelesDegelesResponse?, message: String?) {
                Log.d("Success modification", "success: $o ")
                // The payment confirmation for the technical details' file number opens only when
                // those details are present.
                dataToSend.detailsTech?.let { navigator.openPaymentConfirmation(it.fileNumber) }
            }

        })
    }

    override fun resume() {
        super.resume()
        // Runs on each resume, so returning to the screen reloads the decompte and overwrites
        // dataToSend.
        autoDispose((jalvaRioManager.getDecompte(decompteId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .withErrorHandling()
            .subscribe({
                handleDetailsState(it)
            }, onUnhandledError)))
    }

    override fun openDetails() {
        navigator.openAttestation(decompteId)
    }

    /**
     * Set only in the SuccessState branch and read by submitModification.
     */
    lateinit var dataToSend: DecompteModified

    private fun handleDetailsState(it: UiState<Donnee>) {
        when (it) {
            is SuccessState -> {
                // The submission copy is stored before the view is updated.
                dataToSend = mapper.toUnmodifiedDecompte(mapper.toDecompte(it.data))
                view.showDecompte(mapper.toDecompte(it.data))

            }
            is ErrorState -> {
                view.showError(it.error.message)
            }
            else -> {
                // Nothing to show while loading
            }
        }
    }

    /**
     * Carries the decompte id, which the fragment reads from its arguments, into presenter
     * creation.
     */
    data class FactoryParameters(val decompteId: Int)
}
