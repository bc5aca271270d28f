/*
 * Loads the consumption counters for one beneficiary and year, and downloads the guarantee PDF.
 * Both go through HennerNetApi with callbacks. Each request calls setTagEnabled(true) under the
 * view's simple class name before it starts and setTagEnabled(false) in its callbacks. Loaded
 * counters go into the AppSession singleton, and then the view rebuilds its models. Both
 * openDetail and downloadGuaranteeDocument cast the view to ConsumptionByYearFragment and clear
 * the parent's shouldRefresh flag, so returning to the tab does not trigger a reload.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import app.api.Callback
import app.api.HennerNetApi
import app.core.settings.FileUtils
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.AbstractBaseActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest
import com.selvivan.henner.core.network.response.PackageConsumptionResponse

/**
 * context is used for the API instance, toasts, string resources and the files directory.
 */
class ConsumptionByYearPresenterImpl(
    view: ConsumptionByYearView,
    navigator: AttachmentListView,
    val context: Context
) : MvpPresenter<AttachmentListView, ConsumptionByYearView>(view, navigator),
    ConsumptionByYearPresenter {

    override fun openDetail(beneficiaryId: String, code: String) {
        ((view as ConsumptionByYearFragment).parentFragment as PackageConsumptionFragment).shouldRefresh = false
        navigator.openConsumptionDetail(beneficiaryId, code)
    }

    override fun loadConsumption(beneficiaryId: String, year: String) {
        val consumptionCounterRequest = GetConsumptionCounterRequest()
        consumptionCounterRequest.identifiantBeneficiaire = beneficiaryId
        consumptionCounterRequest.annee = year

        // The tag is the view's runtime class name, e.g. "ConsumptionByYearFragment" for the year
        // tab.
        view.setTagEnabled(view.javaClass.simpleName, true)
        // All year tabs share this one session slot. It is cleared and rebuilt first, so the
        // previous year's counters are not shown while the request runs.
        AppSession.getInstance().packageConsumptionResponse = null
        view.rebuildModels()
        val api = HennerNetApi.getInstance(context)
        api.getConsumptionCounter(consumptionCounterRequest, object : Callback<PackageConsumptionResponse> {
            override fun onError(code: Int, message: String?) {
                view.setTagEnabled(view.javaClass.simpleName, false)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()

            }

            override fun onResult(resource: PackageConsumptionResponse?, jsonResponse: String?) {
                // A null resource leaves the slot null from the reset above and shows the raw JSON
                // text instead.
                if (resource != null) {
                    AppSession.getInstance().packageConsumptionResponse = resource
                    view.rebuildModels()
                } else {
                    Toast.makeText(context, jsonResponse, Toast.LENGTH_LONG).show()
                }
                view.setTagEnabled(view.javaClass.simpleName, false)
            }
        }
        )
    }

    fun downloadGuaranteeDocument() {
        ((view as ConsumptionByYearFragment).parentFragment as PackageConsumptionFragment).shouldRefresh = false
        view.setTagEnabled(view.javaClass.simpleName, true)
        val consumptionGuaranteeDocumentRequest = ConsumptionGuaranteeDocumentRequest()
        // The document requested is picked by the session's maxDocumentIndex, not by beneficiary
        // or year.
        consumptionGuaranteeDocumentRequest.documentIndex = AppSession.getInstance().maxDocumentIndex
        val api = HennerNetApi.getInstance(context)
        api.getGuaranteeDocument(consumptionGuaranteeDocumentRequest, object : Callback<GuaranteeDocumentPDF> {
            override fun onError(code: Int, message: String?) {
                view.setTagEnabled(view.javaClass.simpleName, false)
                // A null or empty message only resets the tag and shows no dialog.
                if (message != null && message.isNotEmpty()) {
                    val activity = (view as ConsumptionByYearFragment).activity
                    // A message containing "ETIMEDOUT" gets the localized loading-error text
                    // instead of the raw message.
                    if (message.contains("ETIMEDOUT")) {
                        // If the fragment has no activity, nothing is shown; otherwise the
                        // activity must be an AbstractBaseActivity.
                        activity?.let {
                            (activity as AbstractBaseActivity)
                                .showErrorDialog(context.resources.getString(app.resources.ResourceIds2.consumption_loading_error))
                        }
                    } else {
                        activity?.let { (activity as AbstractBaseActivity).showErrorDialog(message) }
                    }
                }
            }

            override fun onResult(resource: GuaranteeDocumentPDF?, jsonResponse: String?) {
                val pdfContent = resource?.content
                val fileName = resource?.fileName
                // The file is saved only when both content and file name are present; otherwise
                // the generic loading error is shown.
                if (pdfContent != null && fileName != null) {
                    try {
                        // The file is written into the app's internal files directory under the
                        // name the server sent; showGuaranteeDocument then gets that same name.
                        FileUtils.saveFile(context.filesDir, pdfContent, fileName)
                        val activity = (view as ConsumptionByYearFragment).activity
                        activity?.let { (activity as AbstractBaseActivity).showGuaranteeDocument(fileName) }
                    } catch (e: ActivityNotFoundException) {
                        val activity = (view as ConsumptionByYearFragment).activity
                        activity?.let {
                            (activity as AbstractBaseActivity)
                                .showErrorDialog(context.resources.getString(app.resources.ResourceIds2.consumption_loading_error))
                        }
                    }

                } else {
                    val activity = (view as ConsumptionByYearFragment).activity
                    activity?.let {
                        (activity as AbstractBaseActivity)
                            .showErrorDialog(context.resources.getString(app.resources.ResourceIds2.consumption_loading_error))
                    }
                }
                // Reached after each of the three branches above, so the tag is reset after a
                // success, a missing PDF or a caught exception.
                view.setTagEnabled(view.javaClass.simpleName, false)
            }

        }
        )
    }
}
