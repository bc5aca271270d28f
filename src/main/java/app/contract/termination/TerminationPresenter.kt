/*
 * Presenter for the termination screen, built around one TerminationContractSummary. On resume it
 * pushes the summary to the view, with the date formatted and the risk and reason given as label
 * resource ids. reloadData turns the same model into a TerminationContractRequest, with ids
 * instead of labels, and sends it through HennerNetApi. The callback clears the view's busy tag,
 * then shows an error or a toast and switches the navigator to the account tab.
 */
package app.contract.termination

import android.content.Context
import app.api.Callback
import app.api.HennerNetApi
import formatting.DateFormatter
import app.resources.AttachmentListView
import app.resources.ResourceIds2
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.TerminationContractSummary
import com.selvivan.henner.core.network.request.TerminationContractRequest

class TerminationPresenter(
    view: TerminationView,
    navigator: AttachmentListView,
    private val terminationContractSummaryModel: TerminationContractSummary,
    private val dateFormatter: DateFormatter,
    private val context: Context,
) : MvpPresenter<AttachmentListView, TerminationView>(view, navigator), ContractPresenter {

    /**
     * Uses the same date format resource as resume, so the date sent matches the one displayed;
     * the covered risk and the reason are sent as ids, not labels.
     */
    private fun buildTerminationRequest(): TerminationContractRequest {
        val terminationContractRequest = TerminationContractRequest()
        // The subject combines the selected beneficiary's identifier with fixed text.
        terminationContractRequest.subject = "ID " + AppSession.getInstance().selectedBeneficiary.identifier + " – Demande de résiliation en 3 clics"
        terminationContractRequest.nom = terminationContractSummaryModel.lastName
        terminationContractRequest.prenom = terminationContractSummaryModel.firstName
        terminationContractRequest.email = terminationContractSummaryModel.email
        terminationContractRequest.numeroContrat = terminationContractSummaryModel.contractNumber
        terminationContractRequest.risqueCouvert = terminationContractSummaryModel.coveredRisks.id
        terminationContractRequest.dateResiliation =
            dateFormatter.format(
                terminationContractSummaryModel.terminationDateTime.toLocalDate(),
                ResourceIds2.termination_date_format,
            )
        terminationContractRequest.motifResiliation = terminationContractSummaryModel.terminationReason.id
        terminationContractRequest.autreMotifResiliation = terminationContractSummaryModel.specifiedReason
        return terminationContractRequest
    }

    override fun resume() {
        super.resume()
        view.showContractSummary(
            terminationContractSummaryModel.lastName,
            terminationContractSummaryModel.firstName,
            terminationContractSummaryModel.email,
            terminationContractSummaryModel.contractNumber,
            terminationContractSummaryModel.coveredRisks.labelResId,
            dateFormatter.format(
                terminationContractSummaryModel.terminationDateTime.toLocalDate(),
                ResourceIds2.termination_date_format,
            ),
            terminationContractSummaryModel.terminationReason.labelResId,
            terminationContractSummaryModel.specifiedReason,
        )
    }

    override fun reloadData() {
        // The tag, keyed by the view's class name, is set before sending and cleared in both
        // callbacks, so it stays on only while the request is pending.
        view.setTagEnabled(view.javaClass.simpleName, true)
        HennerNetApi.getInstance(context).sendTerminationContract(
            buildTerminationRequest(),
            object : Callback<String> {
                override fun onError(code: Int, error: String) {
                    // A timeout error containing "ETIMEDOUT" is replaced by the localized
                    // unavailable-service message; any other error text is shown as it is.
                    if (error.contains("ETIMEDOUT")) {
                        val message = context.resources.getString(ResourceIds2.error_unavailable_service)
                        view.showError(message)
                    } else {
                        view.showError(error)
                    }
                    view.setTagEnabled(view.javaClass.simpleName, false)
                }

                // On success the toast is shown first, then the navigator selects the account tab.
                override fun onResult(res: String, msg: String) {
                    view.setTagEnabled(view.javaClass.simpleName, false)
                    view.showToast(msg)
                    navigator.selectAccountTab()
                }
            },
        )
    }
}
