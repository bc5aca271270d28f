/*
 * Subclass of TypeReference with type argument DecompteDetailsPresenter; empty body.
 */
package app.di.bindings

import decompte.details.DecompteDetailsPresenter
import h8.TypeReference

class ServiceProviderDecompteDetailsPresenterToken : TypeReference<DecompteDetailsPresenter>()
