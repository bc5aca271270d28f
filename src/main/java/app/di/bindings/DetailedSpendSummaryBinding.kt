package app.di.bindings

import app.obradex.detail.ObradexDetailPresenterImpl
import h8.TypeReference

/**
 * Type key for ObradexDetailPresenterImpl, the type CountryBadgeFactory produces.
 */
public object DetailedSpendSummaryBinding : TypeReference<ObradexDetailPresenterImpl>()
