/*
 * Presenter that fetches the document list into the shared session. loadContent resets
 * documentsLiveData to an empty list and enables the view's tag, keyed by its simple class name.
 * It then requests the documents and disables the tag when either callback arrives.
 * changeBeneficiary reopens the package consumption screen for another beneficiary.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import app.api.Callback
import app.api.HennerNetApi
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.Documents
import com.selvivan.henner.core.network.request.DocumentListerRequest

class ObradexManager(view: PackageConsumptionView, navigator: AttachmentListView, context: Context) :
  MvpPresenter<AttachmentListView, PackageConsumptionView>(view, navigator), PackageConsumptionPresenter {

  private val context: Context = context

  /**
   * The current screen is closed first, and then the beneficiary id is passed to
   * openPackageConsumption.
   */
  override fun changeBeneficiary(beneficiaryId: String) {
    getNavigator().goBack()
    getNavigator().openPackageConsumption(beneficiaryId)
  }

  override fun loadContent() {
    getView().setTagEnabled(getView().javaClass.simpleName, true)

    // Observers see an empty list until the request answers, and they keep it if the result is
    // null.
    AppSession.getInstance().documentsLiveData.value = ArrayList()

    HennerNetApi.getInstance(context)
      .getDocumentLister(DocumentListerRequest(), object : Callback<List<Documents>> {
        override fun onResult(result: List<Documents>?, message: String?) {
          result?.let {
            AppSession.getInstance().documentsLiveData.value = result
          }
          getView().setTagEnabled(getView().javaClass.simpleName, false)
        }

        override fun onError(status: Int, message: String?) {
          // On failure the empty list stays in place, and only the tag is turned off.
          getView().setTagEnabled(getView().javaClass.simpleName, false)
        }
      })
  }
}
