/*
 * DecompteDetailsView token, first DecompteDetailsPresenterImpl argument in ContextFactory.
 */
package app.di.bindings

import decompte.details.DecompteDetailsView
import h8.TypeReference

class ContextFactoryDecompteDetailsViewToken : TypeReference<DecompteDetailsView>()
