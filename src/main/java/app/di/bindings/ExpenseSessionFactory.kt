package app.di.bindings

import j8.f_2
import app.ixlalin.IxlaLinPresenter

/**
 * Builds a IxlaLinPresenter from five resolved dependencies plus parameters.decompteId.
 * Arguments are positional, so each lookup's order must match its constructor slot.
 */
internal val ExpenseSessionFactory: (f_2, IxlaLinPresenter.DecompteFactoryParams) -> IxlaLinPresenter =
    { factory, parameters ->
        IxlaLinPresenter(
            factory.kodein.a(ExpenseSessionDaoBinding, null),
            factory.kodein.a(ExpenseSessionCacheBinding, null),
            factory.kodein.a(ExpenseSessionSchedulerBinding, null),
            factory.kodein.a(ExpenseSessionDispatcherBinding, null),
            factory.kodein.a(ExpenseSessionClientBinding, null),
            parameters.decompteId
        )
    }
