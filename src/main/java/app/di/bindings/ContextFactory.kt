/*
 * Builds a DecompteDetailsPresenterImpl from five kodein.a results plus the decompteId carried in
 * the FactoryParameters argument. Each call gets a fresh token instance and null, and the results
 * are passed positionally, so their order must follow the constructor's.
 */
package app.di.bindings

import decompte.details.DecompteDetailsPresenterImpl
import decompte.details.DecompteDetailsPresenterImpl.FactoryParameters
import j8.f_2

internal object ContextFactory : (f_2, FactoryParameters) -> DecompteDetailsPresenterImpl {
    /**
     * View, repository, ObradexPresenter, mapper and attachment list view come first; decompteId
     * from param is the sixth and last argument, the only value not taken from kodein.
     */
    override fun invoke(factory: f_2, param: FactoryParameters): DecompteDetailsPresenterImpl = DecompteDetailsPresenterImpl(factory.kodein.a(ContextFactoryDecompteDetailsViewToken(), null),
                                                                                                                        factory.kodein.a(ContextFactoryJalvaRioRepositoryToken(), null),
                                                                                                                        factory.kodein.a(ContextFactoryObradexPresenterToken(), null),
                                                                                                                        factory.kodein.a(ContextFactoryDecompteMapperToken(), null),
                                                                                                                        factory.kodein.a(ContextFactoryAttachmentListViewToken(), null),
                                                                                                                        param.decompteId)
}
