/*
 * Builds a TerminationPresenter around a given TerminationContractSummary, combining it with four
 * kodein.a results in the same slot layout ContractFactory uses.
 */
package app.di.bindings

import app.contract.termination.TerminationPresenter
import com.selvivan.henner.core.models.user.TerminationContractSummary
import j8.f_2

internal object TerminationFactory : (f_2, TerminationContractSummary) -> TerminationPresenter {
    /**
     * The summary goes third, where ContractFactory passes its contract number; this view token
     * carries TerminationView, not TerminationView2.
     */
    override fun invoke(factory: f_2, terminationContractSummaryModel: TerminationContractSummary): TerminationPresenter =
            TerminationPresenter(factory.kodein.a(TerminationFactoryViewToken(), null),
                                 factory.kodein.a(TerminationFactoryAttachmentListViewToken(), null),
                                 terminationContractSummaryModel,
                                 factory.kodein.a(TerminationFactoryDateFormatterToken(), null),
                                 factory.kodein.a(TerminationFactoryContextToken(), null))
}
