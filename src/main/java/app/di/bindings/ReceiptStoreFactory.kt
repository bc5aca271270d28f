/*
 * Builds a SucceedDelayPresenterImpl from five untagged lookups followed by parameters.decompteId.
 */
package app.di.bindings

import decompte.delay.SucceedDelayPresenterImpl
import j8.f_2

/**
 * It has the same argument shape as ExpenseSessionFactory, but uses ReceiptStore keys and takes
 * SucceedDelayPresenterImpl.FactoryParameters as input.
 */
internal val ReceiptStoreFactory: (f_2, SucceedDelayPresenterImpl.FactoryParameters) -> SucceedDelayPresenterImpl =
    { factory, parameters ->
        SucceedDelayPresenterImpl(
            factory.kodein.a(ReceiptStoreDaoBinding, null),
            factory.kodein.a(ReceiptStoreCacheBinding, null),
            factory.kodein.a(ReceiptStoreSchedulerBinding, null),
            factory.kodein.a(ReceiptStoreDispatcherBinding, null),
            factory.kodein.a(ReceiptStoreClientBinding, null),
            parameters.decompteId
        )
    }
