/*
 * On each resume, records the tracking event, builds a view model from an empty first field and
 * the reimbursement info of the injected provider, and hands it to the view. The class also
 * implements ReimbursementInformationProvider by delegating to that same provider.
 */
package obradex.mailonly

import app.analytics.RefundTracking
import app.reimbursement.ReimbursementInformationProvider
import app.resources.AttachmentListView
import com.selvivan.android.mvp.MvpPresenter
import eclaimingmodel.ObradexMailOnlyViewModel

class ObradexMailOnlyPresenterImpl(view: ObradexMailOnlyView,
                                     navigator: AttachmentListView,
                                     private val reimbursementTagManager: RefundTracking,
                                     private val appReimbursementInformationProvider: ReimbursementInformationProvider) : MvpPresenter<AttachmentListView, ObradexMailOnlyView>(view, navigator), ObradexMailOnlyPresenter, ReimbursementInformationProvider by appReimbursementInformationProvider {

    private lateinit var obradexMailOnlyViewModel: ObradexMailOnlyViewModel

    override fun resume() {
        super.resume()
        reimbursementTagManager.showRemoteTransmissionEdiNotPossibleScreen();
        // The view fills the empty first field itself before rendering.
        obradexMailOnlyViewModel = ObradexMailOnlyViewModel("", appReimbursementInformationProvider.getReimbursementInfo())
        view.showViewModel(obradexMailOnlyViewModel)
    }
}
