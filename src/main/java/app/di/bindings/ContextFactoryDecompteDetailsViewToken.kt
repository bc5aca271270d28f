package app.di.bindings

import decompte.details.DecompteDetailsView
import h8.y_2

/**
 * DecompteDetailsView token, first DecompteDetailsPresenterImpl argument in ContextFactory.
 */
class ContextFactoryDecompteDetailsViewToken : y_2<DecompteDetailsView>()
