/*
 * Drives the confirmation screen shown after a creation. resume reads the stored creation response
 * from ObradexManager, maps it into a view model and pushes it to the view. Each button action
 * then tracks an analytics event and either fetches the recap PDF, navigates back, or restarts
 * creation through ObradexPresenter. Subscriptions are handed to addToAutoDisposeList.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.obradex.ObradexThreshold
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import io.reactivex.schedulers.Schedulers
import obradex.presenter.ObradexPresenter
import app.rx.handleErrors
import io.reactivex.android.schedulers.AndroidSchedulers
import app.resources.AttachmentListView
import app.core.settings.formatNumberWithCurrency
import app.analytics.RefundTracking
import w5.InvoiceMapper
import app.reimbursement.ObradexManager

class ObradexConfirmationPresenterImpl(
        view: ObradexConfirmationView,
        navigator: AttachmentListView,
        private val obradexManager: ObradexManager,
        private val reimbursementTagManager: RefundTracking,
        private val obradexCreator: ObradexPresenter,
        private val invoiceMapper: InvoiceMapper,
        private val showCountry: Boolean
) : MvpPresenter<AttachmentListView, ObradexConfirmationView>(view, navigator), ObradexConfirmationPresenter {

    private val tag = javaClass.simpleName
    /**
     * Set in resume. displayObradexFile called before resume throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var response: CreateObradexResponse

    override fun resume() {
        super.resume()
        reimbursementTagManager.showObradexMailOnlyScreen()
        // A missing response stops the screen with an exception instead of showing empty data.
        response = obradexManager.createObradexResponse
                ?: throw IllegalStateException("ObradexConfirmation screen displayed with null CreateObradexResponse in ObradexManager")

        // invoiceCount and formatThreshold both read response, so it must be assigned first.
        val model = ObradexConfirmationViewModel(
                invoiceCount = invoiceCount(),
                amountLimit = formatThreshold(response.threshold),
                reference = response.id.toString(),
                managementUnitAddress = obradexManager.managementUnitAddress,
                invoices = response.facturesOriginales.map { invoiceMapper.map(it) }
        )
        view.showConfirmation(model, showCountry)
    }

    override fun displayObradexFile() {
        reimbursementTagManager.trackProofToSend()

        // The request runs on the io scheduler and its states arrive on the main thread, where the
        // view can be touched.
        val obradexFileDisposable = obradexManager.getObradexRecapitulativeDocument(response.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .handleErrors()
                .subscribe {
                    // Each emitted state toggles the loading indicator under this class's simple
                    // name. Only success and error states carry a document or a message to show.
                    view.setTagEnabled(tag, it.loading)
                    if (it is SuccessState) {
                        view.displayPdf(it.data.fluxBase64)
                    } else if (it is ErrorState) {
                        view.showError(it.error.message)
                    }
                }
        addToAutoDisposeList(obradexFileDisposable)
    }

    override fun finishObradex() {
        // false marks the finish path. createNewObradex sends true.
        reimbursementTagManager.trackObradexConfirmation(false)
        navigator.backToSecondTab()
    }

    override fun createNewObradex() {
        reimbursementTagManager.trackObradexConfirmation(true)
        addToAutoDisposeList(obradexCreator.start(view))
    }

    private fun invoiceCount(): Int {
        // A null invoice list counts as zero.
        return response.facturesOriginales?.size ?: 0
    }

    private fun formatThreshold(threshold: ObradexThreshold?): String {
        // The amount gets two decimals in the default locale before the currency is added, so 12.5
        // becomes 12.50. A null threshold yields the plain string 0.
        return threshold?.let { formatNumberWithCurrency("%.2f".format(it.amount), it.codeDeviseSeuil) } ?: "0"
    }
}
