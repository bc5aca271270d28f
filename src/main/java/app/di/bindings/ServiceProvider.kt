/*
 * Builds a DecompteMapper whose sole constructor argument is the kodein.a result for a
 * DateFormatter token.
 */
package app.di.bindings

import app.refund.decompte.DecompteMapper
import j8.k_2

internal object ServiceProvider : (k_2) -> DecompteMapper {
    override fun invoke(provider: k_2): DecompteMapper =
            DecompteMapper(provider.kodein.a(ServiceProviderDateFormatterToken(), null))
}
