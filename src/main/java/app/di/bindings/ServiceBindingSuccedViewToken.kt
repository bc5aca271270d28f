package app.di.bindings

import app.ixlalin.SuccedView
import h8.y_2

/**
 * Type argument SuccedView; the subclass declares no members.
 */
class ServiceBindingSuccedViewToken : y_2<SuccedView>()
