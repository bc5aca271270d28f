/*
 * Builds a RefundPendingPresenterImpl from five untagged lookups, then a tagged Boolean flag, then
 * the two ids in FactoryParameters.
 */
package app.di.bindings

import j8.f_2
import app.refund.pending.RefundPendingPresenterImpl

/**
 * The flag sits sixth with tag OBRADEX_SHOW_DETAILED_SPEND_AMOUNT, and refundCountId then
 * refundActLineId must stay in constructor order.
 */
internal val SpendAmountFactory: (f_2, RefundPendingPresenterImpl.FactoryParameters) -> RefundPendingPresenterImpl =
    { factory, parameters ->
        RefundPendingPresenterImpl(
            factory.kodein.a(SpendAmountDaoBinding, null),
            factory.kodein.a(SpendAmountClientBinding, null),
            factory.kodein.a(SpendAmountSchedulerBinding, null),
            factory.kodein.a(SpendAmountDispatcherBinding, null),
            factory.kodein.a(SpendAmountLoggerBinding, null),
            factory.kodein.a(SpendAmountFlagBinding, "OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"),
            parameters.refundCountId,
            parameters.refundActLineId
        )
    }
