/*
 * Builds a RefundDetailsPresenter from six untagged lookups, then one tagged Boolean lookup, then
 * the two ids carried in FactoryParameters.
 */
package app.di.bindings

import j8.f_2
import app.refund.details.RefundDetailsPresenter

/**
 * The seventh argument is the Boolean flag with tag OBRADEX_SHOW_DETAILED_SPEND_AMOUNT, and
 * refundCountId then refundActLineId close the list, so their order must match the constructor.
 */
internal val DetailedSpendFactory: (f_2, RefundDetailsPresenter.FactoryParameters) -> RefundDetailsPresenter =
    { factory, parameters ->
        RefundDetailsPresenter(
            factory.kodein.a(DetailedSpendDaoBinding, null),
            factory.kodein.a(DetailedSpendClientBinding, null),
            factory.kodein.a(DetailedSpendSchedulerBinding, null),
            factory.kodein.a(DetailedSpendDispatcherBinding, null),
            factory.kodein.a(DetailedSpendLoggerBinding, null),
            factory.kodein.a(DetailedSpendFormatterBinding, null),
            factory.kodein.a(DetailedSpendFlagBinding, "OBRADEX_SHOW_DETAILED_SPEND_AMOUNT"),
            parameters.refundCountId,
            parameters.refundActLineId
        )
    }
