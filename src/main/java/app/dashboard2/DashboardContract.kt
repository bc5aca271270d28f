package app.dashboard2

import com.selvivan.android.mvp.BasePresenter

/**
 * Home screen contract. The screens ask for [Presenter]; the Kodein module binds it, under the
 * name [DashboardActions], to DashboardPresenter.
 */
interface DashboardContract {

    interface Presenter : BasePresenter {
        fun onHelpClicked()
        fun onBackClicked()
        fun onPageChanged(position: Int, current: Int)
        fun onOpenBeneficiary()
        fun onBeneficiaryClicked(id: String)
        fun onClaimClicked()
        fun onRefundsClicked()
        fun onEclaimClicked()
        fun onContactClicked()
        fun loadContracts()
        fun onAddRefundClicked()
        fun onSettingsClicked()
        fun loadFrozenRefunds()
        fun onRefundClicked()
        fun onObradexClicked()
        fun onVisibilityChanged(isResumed: Boolean)
        fun onSupportClicked()
        fun onFaqClicked()
        fun refreshHeader()
    }
}

/**
 * What the home presenter does for its screen: the contract's presenter.
 */
typealias DashboardActions = DashboardContract.Presenter
