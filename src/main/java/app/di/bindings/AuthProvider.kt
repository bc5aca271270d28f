/*
 * Builds a BeneficiaryDetailsPresenter from two kodein.a calls, each given a fresh token and null.
 */
package app.di.bindings

import app.insurance.BeneficiaryDetailsPresenter
import j8.k_2

internal object AuthProvider : (k_2) -> BeneficiaryDetailsPresenter {
    /**
     * Order must match the constructor: beneficiary view first, attachment list view second.
     */
    override fun invoke(provider: k_2): BeneficiaryDetailsPresenter =
            BeneficiaryDetailsPresenter(provider.kodein.a(AuthBeneficiaryViewToken(), null),
                                        provider.kodein.a(AuthAttachmentListViewToken(), null))
}
