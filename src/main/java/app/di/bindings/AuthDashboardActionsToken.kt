/*
 * Subclass of TypeReference with type argument DashboardActions; empty body.
 */
package app.di.bindings

import app.dashboard2.DashboardActions
import h8.TypeReference

class AuthDashboardActionsToken : TypeReference<DashboardActions>()
