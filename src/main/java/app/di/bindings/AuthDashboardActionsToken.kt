package app.di.bindings

import app.dashboard2.DashboardActions
import h8.y_2

/**
 * Empty subclass carrying the DashboardActions type argument, nothing more.
 */
class AuthDashboardActionsToken : y_2<DashboardActions>()
