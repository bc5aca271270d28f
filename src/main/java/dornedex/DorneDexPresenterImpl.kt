/*
 * Implements the presenter over an AttachmentStore whose attachment groups are keyed by
 * beneficiary id. sendProof reads the current spinner selection from the fragment and requires at
 * least one stored attachment. It builds a single-beneficiary SendDorneDexRequest and sends it
 * through HennerNetApi. On success it clears all groups, refreshes the fragment's label, hides
 * progress, shows the server message and navigates back. On error it hides progress and shows the
 * error message. Navigation to the attachment list goes through the AttachmentListView navigator.
 */
package dornedex

import android.content.Context
import android.widget.Spinner
import android.widget.Toast
import app.api.Callback
import app.api.HennerNetApi
import attachment.AttachmentStore
import app.resources.AttachmentListView
import app.resources.ResourceIds2
import app.resources.ViewIds
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof
import com.selvivan.henner.core.models.myrequest.dornedex.Proof
import com.selvivan.henner.core.network.request.SendDorneDexRequest

class DorneDexPresenterImpl(view: DorneDexView,
                              navigator: AttachmentListView,
                              private val attachmentManager: AttachmentStore,
                              private val context: Context)
    : MvpPresenter<AttachmentListView, DorneDexView>(view, navigator), DorneDexPresenter {

    /**
     * Both callbacks cast this to BaseHennerActivity to hide progress, so the constructor context
     * must be that activity type.
     */
    val hostContext: Context
        get() = context


    /**
     * Clears every beneficiary's group, not just the selected one. There is no catch here, so a
     * non-numeric code makes toInt throw to the caller.
     */
    override fun refreshBeneficiaries() {
        val beneficiaries = AppSession.getInstance().buildBeneficiaryItems()
        for (beneficiary in beneficiaries) {
            if (beneficiary.code.isNotBlank()) {
                attachmentManager.clearGroup(beneficiary.code.toInt())
            }
        }
    }

    override fun sendProof() {
        // Reads the selection straight from the fragment, so the view must be a DorneDexFragment
        // whose view has already been created.
        val fragment = view as DorneDexFragment
        val spinner = fragment.requireView().findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        if (spinner.selectedItem != null) {

            if ((spinner.selectedItem as GenericKeyValueItem).code.isNotBlank()) {
                try {
                    // At least one attachment is required; with none, the select-attachment toast
                    // is shown. A parse failure is caught and logged.
                    if (getAttachments((spinner.selectedItem as GenericKeyValueItem).code.toInt()).size > 0) {
                        // Progress turned on here is turned off in both callback branches.
                        fragment.setLoading(true)
                        val sendDorneDexRequest = buildRequest()
                        HennerNetApi.getInstance(context).sendDorneDex(sendDorneDexRequest, object : Callback<String> {
                            override fun onError(httpErrorCode: Int, errorMessage: String) {
                                (hostContext as BaseHennerActivity).showProgress(false)
                                Toast.makeText(hostContext, errorMessage, Toast.LENGTH_LONG).show()
                            }

                            override fun onResult(uniqueIdentifier: String, message: String) {
                                // Groups are cleared before the label refresh, so the fragment
                                // sees a count of 0 and hides the label.
                                refreshBeneficiaries()
                                fragment.updateAttachmentCount()
                                (hostContext as BaseHennerActivity).showProgress(false)
                                Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show()
                                navigator.goBack()
                            }
                        })
                    } else {
                        Toast.makeText(context, this.context.getString(ResourceIds2.selectAttachmentError), Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                Toast.makeText(context, this.context.getString(ResourceIds2.selectAttachmentError), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(context, this.context.getString(ResourceIds2.selectAttachmentError), Toast.LENGTH_LONG).show()

        }
    }

    /**
     * Re-reads the spinner instead of taking the id, so it relies on the selection sendProof just
     * checked. Example: code "7" with two stored attachments gives identifier "7" and two Proof
     * entries, each copying fileName, mimeType and data into base64Flux.
     */
    private fun buildRequest(): SendDorneDexRequest {
        val request = SendDorneDexRequest()
        val beneficiaryWithProof = BeneficiaryWithProof()
        val spinner = (view as DorneDexFragment).requireView().findViewById<Spinner>(ViewIds.childBeneficiarySpinner)
        val id = (spinner.selectedItem as GenericKeyValueItem).code.toInt()
        val currentAttachments = getAttachments(id)
        val data = currentAttachments.map {
            Proof().also { proof ->
                proof.fileName = it.fileName
                proof.mimeType = it.mimeType
                proof.base64Flux = it.data
            }
        }
        beneficiaryWithProof.identifier = id.toString()
        beneficiaryWithProof.proofs = data
        // The request carries exactly one beneficiary.
        request.beneficiaires = mutableListOf(beneficiaryWithProof)
        return request
    }

    override fun navigateToProof(patientId: Int, listener: Int) {
        // The code from the fragment, 0x901 or 0x902, is passed through unchanged.
        navigator.displayAttachmentList(patientId, listener)
    }

    override fun countAttachments(id: Int): Int {
        return attachmentManager.getGroup(id).size
    }

    fun getAttachments(id: Int): List<Attachment> {
        return attachmentManager.getGroup(id)
    }

}
