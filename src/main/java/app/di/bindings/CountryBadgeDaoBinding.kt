package app.di.bindings

import app.obradex.detail.ObradexDetailView
import h8.TypeReference

/**
 * ObradexDetailView key, first ObradexDetailPresenterImpl argument in CountryBadgeFactory.
 */
public object CountryBadgeDaoBinding : TypeReference<ObradexDetailView>()
