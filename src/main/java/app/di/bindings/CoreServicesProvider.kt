package app.di.bindings

import obradex.mailonly.ObradexMailOnlyPresenterImpl
import j8.k_2

/**
 * Each call constructs a new ObradexMailOnlyPresenterImpl from four lookups, passed positionally
 * in token order A, B, C, D.
 */
internal object CoreServicesProvider : (k_2) -> ObradexMailOnlyPresenterImpl {
    override fun invoke(provider: k_2): ObradexMailOnlyPresenterImpl =
            ObradexMailOnlyPresenterImpl(provider.kodein.a(CoreServicesTokenA(), null),
                                           provider.kodein.a(CoreServicesTokenB(), null),
                                           provider.kodein.a(CoreServicesTokenC(), null),
                                           provider.kodein.a(CoreServicesTokenD(), null))
}
