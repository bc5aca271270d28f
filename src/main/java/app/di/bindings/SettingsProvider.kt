/*
 * Builds a DashboardPresenter from fourteen kodein.a results passed positionally in the
 * constructor's order. The first nine calls are given null; the last five use Boolean tokens, each
 * given its own string.
 */
package app.di.bindings

import app.dashboard2.DashboardPresenter
import j8.k_2

internal object SettingsProvider : (k_2) -> DashboardPresenter {
    /**
     * The five Boolean arguments sit together in positions ten to fourteen, so swapping two still
     * compiles. The new-badge string matches RefundListProvider's, and the last four strings match
     * FeatureFlagsProvider's.
     */
    override fun invoke(provider: k_2): DashboardPresenter =
            DashboardPresenter(provider.kodein.a(SettingsDashboardViewToken(), null),
                               provider.kodein.a(SettingsAttachmentListViewToken(), null),
                               provider.kodein.a(SettingsRefundRepositoryToken(), null),
                               provider.kodein.a(SettingsJalvaRioRepositoryToken(), null),
                               provider.kodein.a(SettingsConversationRepositoryToken(), null),
                               provider.kodein.a(SettingsRefundMapperToken(), null),
                               provider.kodein.a(SettingsObradexPresenterToken(), null),
                               provider.kodein.a(SettingsHomeTrackingToken(), null),
                               provider.kodein.a(SettingsInAppTagControllerToken(), null),
                               provider.kodein.a(SettingsObradexShowNewBadgeToken(), "OBRADEX_SHOW_NEW_BADGE"),
                               provider.kodein.a(SettingsMyFlavorToken(), "IS_MY_HENNER"),
                               provider.kodein.a(SettingsMyPartnerFlavorToken(), "IS_MY_UHCG"),
                               provider.kodein.a(SettingsXnFlavorToken(), "IS_HENNER_XN"),
                               provider.kodein.a(SettingsPartnerFlavorToken(), "IS_HOLLARD"))
}
