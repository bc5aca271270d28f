/*
 * DecompteMapper token, fourth DecompteDetailsPresenterImpl argument in ContextFactory.
 */
package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.TypeReference

class ContextFactoryDecompteMapperToken : TypeReference<DecompteMapper>()
