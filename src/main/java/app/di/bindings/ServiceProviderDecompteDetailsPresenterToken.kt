package app.di.bindings

import decompte.details.DecompteDetailsPresenter
import h8.y_2

/**
 * Type argument DecompteDetailsPresenter; DecompteDetailsPresenterImpl has its own token.
 */
class ServiceProviderDecompteDetailsPresenterToken : y_2<DecompteDetailsPresenter>()
