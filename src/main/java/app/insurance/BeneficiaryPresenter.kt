/*
 * Operations a beneficiary screen asks of its presenter: saving the profile with or without
 * notification, and loading the beneficiary details. Each method takes the current activity, and
 * the implementation relies on it being a BaseActivity.
 */
package app.insurance

import androidx.fragment.app.FragmentActivity
import app.callbacks.UserInfoReporter
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.models.user.Beneficiary

interface BeneficiaryPresenter : BasePresenter {

    fun saveBeneficiary(
            activity: FragmentActivity,
            currentBeneficiary: Beneficiary,
            shouldUpdate: Boolean,
            mode: String,
            userActivityTrackingController: UserInfoReporter
    )

    /**
     * Same arguments as saveBeneficiary; the difference lies only in how the implementation sends
     * the update.
     */
    fun saveBeneficiarySilently(
            activity: FragmentActivity,
            currentBeneficiary: Beneficiary,
            shouldUpdate: Boolean,
            mode: String,
            userActivityTrackingController: UserInfoReporter
    )

    fun loadBeneficiaryDetails(activity: FragmentActivity)
}
