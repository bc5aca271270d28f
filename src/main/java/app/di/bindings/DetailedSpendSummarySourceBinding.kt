/*
 * Singleton type key whose generic argument is PendingPresenter.
 */
package app.di.bindings

import app.obradex.PendingPresenter
import h8.TypeReference

public object DetailedSpendSummarySourceBinding : TypeReference<PendingPresenter>()
