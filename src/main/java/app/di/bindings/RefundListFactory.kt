/*
 * Builds an AttestmentPresenterImpl from four untagged lookups and the decompteId of
 * IxlaLinPresenter.DecompteFactoryParams.
 */
package app.di.bindings

import app.decompte.attestment.AttestmentPresenterImpl
import j8.f_2
import app.ixlalin.IxlaLinPresenter

/**
 * It takes the same parameter type as ExpenseSessionFactory yet produces AttestmentPresenterImpl,
 * with decompteId filling the fifth slot.
 */
internal val RefundListFactory: (f_2, IxlaLinPresenter.DecompteFactoryParams) -> AttestmentPresenterImpl =
    { factory, parameters ->
        AttestmentPresenterImpl(
            factory.kodein.a(RefundListDaoBinding, null),
            factory.kodein.a(RefundListCacheBinding, null),
            factory.kodein.a(RefundListSourceTypeBinding, null),
            factory.kodein.a(RefundListClientBinding, null),
            parameters.decompteId
        )
    }
