package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.y_2

/**
 * DecompteMapper token, second JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderDecompteMapperToken : y_2<DecompteMapper>()
