/*
 * Downloads the guarantee document PDF and hands it to the hosting activity for display.
 * downloadGuaranteeDocument sets the view's tag and sends a request carrying the session's maximum
 * document index. The callback then either saves the returned bytes to the app's files directory
 * and asks the activity to show them, or shows an error dialog. Every reply path reaches the
 * activity by casting the view to DetailConsumptionFragment, so the presenter must be built with
 * that fragment as its view.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.ActivityNotFoundException
import android.content.Context
import app.api.Callback
import app.api.HennerNetApi
import app.core.settings.FileUtils
import app.resources.AttachmentListView
import app.resources.ResourceIds2
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.AbstractBaseActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest

class GuaranteeDocumentPresenter(view: DetailConsumptionView, navigator: AttachmentListView, val context: Context) : MvpPresenter<AttachmentListView, DetailConsumptionView>(view, navigator), DetailConsumptionPresenter {

    fun downloadGuaranteeDocument() {
        // The tag named after the view's class is switched on before the request and switched off
        // once onResult or onError has handled the reply.
        view.setTagEnabled(view.javaClass.simpleName, true)

        val request: ConsumptionGuaranteeDocumentRequest = ConsumptionGuaranteeDocumentRequest()
        request.setMaxDocumentIndex(AppSession.getInstance().getMaxDocumentIndex())

        HennerNetApi.getInstance(context)
                .getGuaranteeDocument(request, object : Callback<GuaranteeDocumentPDF> {
                    override fun onResult(guaranteeDocumentPDF: GuaranteeDocumentPDF?, resultStr: String?) {
                        // All three fields are required. The content is what gets written, and
                        // fileName is both the stored file's name and the name passed to the
                        // activity to show it.
                        if (guaranteeDocumentPDF != null && guaranteeDocumentPDF.content != null && guaranteeDocumentPDF.fileName != null) {
                            try {
                                FileUtils.saveFile(context.getFilesDir(), guaranteeDocumentPDF.content, guaranteeDocumentPDF.fileName)

                                // The file is saved before the activity is asked to show it by
                                // name. A null activity skips the display without any message.
                                val activity = (this@GuaranteeDocumentPresenter.view as DetailConsumptionFragment).getActivity()
                                (activity as AbstractBaseActivity?)?.showGuaranteeDocument(guaranteeDocumentPDF.fileName)

                            } catch (exception: ActivityNotFoundException) {
                                // Only ActivityNotFoundException is caught here, and it becomes
                                // the generic error dialog.
                                val activity = (this@GuaranteeDocumentPresenter.view as DetailConsumptionFragment).getActivity()
                                (activity as AbstractBaseActivity?)?.showErrorDialog(context.getResources().getString(ResourceIds2.error_generic))
                            }
                        } else {
                            val activity = (this@GuaranteeDocumentPresenter.view as DetailConsumptionFragment).getActivity()
                            (activity as AbstractBaseActivity?)?.showErrorDialog(context.getResources().getString(ResourceIds2.error_generic))
                        }
                        // Reached on both the success and failure branches above, after any dialog
                        // has been requested.
                        this@GuaranteeDocumentPresenter.view.setTagEnabled(this@GuaranteeDocumentPresenter.view.javaClass.simpleName, false)
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        // Unlike onResult, this clears the tag before any dialog is shown.
                        this@GuaranteeDocumentPresenter.view.setTagEnabled(this@GuaranteeDocumentPresenter.view.javaClass.simpleName, false)
                        // A null or empty message shows no dialog at all. A message containing
                        // ETIMEDOUT is replaced by the generic error, and any other message is
                        // shown as received.
                        if (errorMessage != null && errorMessage.length > 0) {
                            if (errorMessage.contains("ETIMEDOUT")) {
                                val activity = (this@GuaranteeDocumentPresenter.view as DetailConsumptionFragment).getActivity()
                                (activity as AbstractBaseActivity?)?.showErrorDialog(context.getResources().getString(ResourceIds2.error_generic))
                            } else {
                                val activity = (this@GuaranteeDocumentPresenter.view as DetailConsumptionFragment).getActivity()
                                (activity as AbstractBaseActivity?)?.showErrorDialog(errorMessage)
                            }
                        }
                    }
                })
    }
}
