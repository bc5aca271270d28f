/*
 * Loads one decompte on every resume, maps it for display and keeps the modified form to send
 * back. The attestment model tracks whether the conditions are accepted and is shown again
 * whenever validation changes. Sending posts dataToSend through HennerNetApi and, on success,
 * opens the delayed-payment confirmation with the file number. Calls must come after resume and
 * after a successful load, because the state fields are lateinit.
 */
package app.decompte.attestment

import android.content.Context
import android.util.Log
import app.api.Callback
import app.api.HennerNetApi
import app.attestment.AttestmentModel
import app.refund.decompte.DecompteMapper
import app.refund.decompte.JalvaRioRepository
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.decomptedegeles.common.model.kt.DecompteModified
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.network.response.GelesDegelesResponse
import app.rx.handleErrors
import app.rx.onUnhandledError
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class AttestmentPresenterImpl(
    view: AttestmentView,
    private val manager: JalvaRioRepository,
    private val mapper: DecompteMapper,
    navigator: AttachmentListView,
    private val decompteId: Int
) : MvpPresenter<AttachmentListView, AttestmentView>(view, navigator), AttestmentPresenter {

    /**
     * dataToSend and data are both set on a successful load and refer to the same object; reading
     * either one before that throws.
     */
    lateinit var dataToSend: DecompteModified
    lateinit var data: DecompteModified
    lateinit var attestmentModel: AttestmentModel

    override fun onValidationChanged(validated: Boolean) {
        attestmentModel = attestmentModel.copy(acceptedCGV = validated)
        view.showAttestmentModel(attestmentModel, isValidationEnabled)
    }

    override fun resume() {
        super.resume()
        // Resets acceptance on each resume, so returning to the screen requires accepting again.
        attestmentModel = AttestmentModel(acceptedCGV = false)
        // The load runs on the io scheduler, and its results are delivered on the main thread.
        val disposable = manager.getDecompte(decompteId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .handleErrors()
            .subscribe({ onDecompteLoaded(it) }, onUnhandledError)
        autoDispose(disposable)
        // Shows the reset model at once, before the load finishes.
        view.showAttestmentModel(attestmentModel, isValidationEnabled)
    }

    private fun onDecompteLoaded(state: UiState<Donnee>) =
        when (state) {
            is SuccessState -> {
                val acceptedDecompte = mapper.toAcceptedDecompte(state.data)
                view.showViewModel(acceptedDecompte)
                dataToSend = mapper.toModifiedDecompte(acceptedDecompte)
                // The decompte's button flag comes from its facturePayee value.
                view.showDecompte(
                    dataToSend,
                    dataToSend.facturePayee
                )
                data = dataToSend
            }
            else -> {
                // Nothing to do
            }
        }

    private val isValidationEnabled: Boolean
        get() {
            // Evaluates to acceptedCGV itself: false stays false and true gives true.
            return if (!attestmentModel.acceptedCGV)
                false else attestmentModel.acceptedCGV
        }

    override fun sendModification(context: Context) {
        val connector = HennerNetApi.getInstance(context)
        connector.modifyJalvaRio(
            dataToSend,
            object : Callback<GelesDegelesResponse> {
                override fun onError(errorCode: Int, message: String) {
                    Log.d("Failed modification", "error: $errorCode ")
                    view.showMessageDialog(message)
                }

                override fun onResult(
                    response: GelesDegelesResponse?,
                    detail: String?
                ) {
                    Log.d("Success modification", "success: $response ")

                    // Navigation happens only when the loaded data has both technical details and
                    // a file number.
                    data.detailsTech?.fileNumber?.let {
                        navigator.openDelayedPaymentConfirmation(it)
                    }
                }
            }
        )
    }
}
