package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.TypeReference

/**
 * DecompteMapper token, second JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderDecompteMapperToken : TypeReference<DecompteMapper>()
