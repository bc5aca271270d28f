/*
 * View contract for the termination screen: the summary arrives as ready strings, except covered
 * risk and reason, which are string resource ids.
 */
package app.contract.termination

import androidx.annotation.StringRes
import app.resources.PresenterMessageView

interface TerminationView : PresenterMessageView<ContractPresenter> {
    fun showContractSummary(
        lastName: String,
        firstName: String,
        email: String,
        contractNumber: String,
        @StringRes coveredRisk: Int,
        terminationDateTime: String,
        @StringRes terminationReason: Int,
        noticeText: String?,
    )
}
