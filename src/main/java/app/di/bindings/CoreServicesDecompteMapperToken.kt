package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.y_2

/**
 * Empty subclass carrying the DecompteMapper type argument; no members added.
 */
class CoreServicesDecompteMapperToken : y_2<DecompteMapper>()
