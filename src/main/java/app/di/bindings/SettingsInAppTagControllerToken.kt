/*
 * InAppTagController token, ninth argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.callbacks.InAppTagController
import h8.TypeReference

class SettingsInAppTagControllerToken : TypeReference<InAppTagController>()
