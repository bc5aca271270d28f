package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.y_2

/**
 * DecompteMapper token, fourth DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryDecompteMapperToken : y_2<DecompteMapper>()
