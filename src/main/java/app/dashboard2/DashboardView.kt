/*
 * Declares the screen operations: showing the beneficiary, refund state, refund summaries and
 * latest decomptes; toggling loading, interaction and the intro; and setting contracts, access
 * flags and badges. Message handling comes from PresenterMessageView, typed on
 * DashboardContract.Presenter.
 */
package app.dashboard2

import app.refund.model.RefundState
import app.refund.model.RefundSummary
import app.resources.PresenterMessageView
import com.selvivan.henner.core.decomptedegeles.common.model.Donnee
import com.selvivan.henner.core.models.contract.Contract
import com.selvivan.henner.core.models.user.Gender

/**
 * The home screen as DashboardPresenter drives it.
 */
interface DashboardView : PresenterMessageView<DashboardContract.Presenter> {
    fun showBeneficiary(firstName: String, lastName: String, conversationId: String?, relationship: Gender)
    fun showDashboard(dashboardViewModel: RefundState)
    fun showRefunds(refunds: List<RefundSummary>)
    fun showLastDecomptes(decomptes: List<Donnee>)
    fun setInteractive(interactive: Boolean)
    fun setLoading(loading: Boolean)
    fun showIntro(show: Boolean)
    fun showBeneficiarySelector()
    fun setContracts(contracts: List<Contract>)
    /**
     * Four positional Booleans, so a call site that swaps two of them still compiles.
     */
    fun setAccessFlags(isMyHenner: Boolean, isMyUhcg: Boolean, isHennerXN: Boolean, isHollard: Boolean)
    fun setNewBadgeVisible(visible: Boolean)
    fun setBadgeVisible(visible: Boolean)
}
