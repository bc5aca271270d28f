package app.di.bindings

import app.callbacks.InAppTagController
import h8.y_2

/**
 * InAppTagController token, ninth argument and last one looked up with null.
 */
class SettingsInAppTagControllerToken : y_2<InAppTagController>()
