/*
 * Singleton type key whose generic argument is SuccedPresenter.
 */
package app.di.bindings

import h8.TypeReference
import app.ixlalin.SuccedPresenter

public object ReceiptSourceBinding : TypeReference<SuccedPresenter>()
