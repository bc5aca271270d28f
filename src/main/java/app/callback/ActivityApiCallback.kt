package app.callback

import android.app.Activity
import app.api.Callback
import app.obradex.session.applyMemberInformations
import com.selvivan.henner.core.activities.BaseHennerActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.response.MemberInformationsResponse
import com.selvivan.henner.core.views.widgets.LoaderButton
import di.ActivityCallback
import navigation.NavigationHost

/**
 * Receives the member information (affilie/recuperer-informations) for an activity: the
 * result is copied into the session, the button stops loading, the progress is hidden (on success
 * only when hideProgressBarOnSuccess is not false), then the login screen is told the member is
 * loaded, or the main screen refreshes its beneficiaries. An error stops the loading and shows the
 * message in a dialog. Subclasses may override either answer.
 */
abstract class ActivityApiCallback @JvmOverloads constructor(
    private val activity: Activity?,
    private val connectionButton: LoaderButton? = null,
    private val hideProgressBarOnSuccess: Boolean? = true,
) : Callback<MemberInformationsResponse> {

    override fun onError(code: Int, message: String?) {
        connectionButton?.setLoading(false)
        (activity as? BaseHennerActivity)?.let {
            it.showProgress(false)
            it.showErrorDialog(message)
        }
    }

    override fun onResult(result: MemberInformationsResponse?, message: String?) {
        if (result != null) {
            applyMemberInformations(AppSession.getInstance(), result)
        }
        connectionButton?.setLoading(false)
        if (hideProgressBarOnSuccess != false) {
            (activity as? BaseHennerActivity)?.showProgress(false)
        }
        when (activity) {
            is ActivityCallback -> activity.onAuthentCompleted()
            is NavigationHost -> activity.refreshBeneficiaries()
        }
    }
}
