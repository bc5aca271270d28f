package app.di.bindings

import app.obradex.PendingView
import h8.TypeReference

/**
 * PendingView key, first ObradexPresenter argument in CountryBadgeListFactory.
 */
public object CountryBadgeListDaoBinding : TypeReference<PendingView>()
