package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.TypeReference

/**
 * JalvaRioRepository token, fourth argument to DashboardPresenter in SettingsProvider.
 */
class SettingsJalvaRioRepositoryToken : TypeReference<JalvaRioRepository>()
