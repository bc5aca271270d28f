/*
 * Builds a RefundPresenter from seven lookups, then the two ids in FactoryParameters, then one
 * more lookup after the ids.
 */
package app.di.bindings

import j8.f_2
import app.refund.RefundPresenter

/**
 * Two separate RefundRepository keys, Scheduler third and Extra tenth, both go with a null tag,
 * while the flag sits seventh with tag OBRADEX_SHOW_DETAILED_SPEND_AMOUNT.
 */
internal val DetailedSpendSummaryFactory: (f_2, RefundPresenter.FactoryParameters) -> RefundPresenter =
    { factory, parameters ->
        RefundPresenter(
            factory.kodein.a(DetailedSpendSummaryDaoBinding, null),
            factory.kodein.a(DetailedSpendSummaryClientBinding, null),
            factory.kodein.a(DetailedSpendSummarySchedulerBinding, null),
            factory.kodein.a(DetailedSpendSummaryCacheBinding, null),
            factory.kodein.a(DetailedSpendSummaryLoggerBinding, null),
            factory.kodein.a(DetailedSpendSummaryFormatterBinding, null),
            factory.kodein.a(DetailedSpendSummaryFlagBinding, "OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"),
            parameters.refundCountId,
            parameters.refundActLineId,
            factory.kodein.a(DetailedSpendSummaryExtraBinding, null)
        )
    }
