package app.di.bindings

import decompte.details.DecompteDetailsPresenterImpl
import h8.y_2

/**
 * Type argument DecompteDetailsPresenterImpl, the same type ContextFactory builds.
 */
class ApiProviderDecompteDetailsToken : y_2<DecompteDetailsPresenterImpl>()
