/*
 * Type argument DecompteMapper, the type ServiceProvider builds; empty body.
 */
package app.di.bindings

import app.refund.decompte.DecompteMapper
import h8.TypeReference

class CoreServicesDecompteMapperToken : TypeReference<DecompteMapper>()
