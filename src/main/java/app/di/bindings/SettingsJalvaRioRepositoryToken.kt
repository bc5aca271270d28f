package app.di.bindings

import app.refund.decompte.JalvaRioRepository
import h8.y_2

/**
 * JalvaRioRepository token, fourth argument to DashboardPresenter in SettingsProvider.
 */
class SettingsJalvaRioRepositoryToken : y_2<JalvaRioRepository>()
