/*
 * Builds a ContractTerminationPresenter for one contract number, combining four kodein.a results
 * with the String passed in.
 */
package app.di.bindings

import app.contract.termination.ContractTerminationPresenter
import j8.f_2

internal object ContractFactory : (f_2, String) -> ContractTerminationPresenter {
    /**
     * The caller's contractNumber sits third, between attachment list view and date formatter; the
     * Context token result comes last.
     */
    override fun invoke(factory: f_2, contractNumber: String): ContractTerminationPresenter =
            ContractTerminationPresenter(factory.kodein.a(ContractFactoryViewToken(), null),
                                         factory.kodein.a(ContractFactoryAttachmentListViewToken(), null),
                                         contractNumber,
                                         factory.kodein.a(ContractFactoryDateFormatterToken(), null),
                                         factory.kodein.a(ContractFactoryContextToken(), null))
}
