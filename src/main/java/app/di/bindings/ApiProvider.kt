package app.di.bindings

import jalvario.ui.JalvaRioPresenterImpl
import j8.k_2

internal object ApiProvider : (k_2) -> JalvaRioPresenterImpl {
    /**
     * Five positional lookups that must follow JalvaRioPresenterImpl's constructor; the view
     * comes first, the attachment list view last.
     */
    override fun invoke(provider: k_2): JalvaRioPresenterImpl =
            JalvaRioPresenterImpl(provider.kodein.a(ApiProviderJalvaRioViewToken(), null),
                                          provider.kodein.a(ApiProviderDecompteMapperToken(), null),
                                          provider.kodein.a(ApiProviderDateFormatterToken(), null),
                                          provider.kodein.a(ApiProviderJalvaRioRepositoryToken(), null),
                                          provider.kodein.a(ApiProviderAttachmentListViewToken(), null))
}
