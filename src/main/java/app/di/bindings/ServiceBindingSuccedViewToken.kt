/*
 * Subclass of TypeReference with type argument SuccedView; empty body.
 */
package app.di.bindings

import app.ixlalin.SuccedView
import h8.TypeReference

class ServiceBindingSuccedViewToken : TypeReference<SuccedView>()
