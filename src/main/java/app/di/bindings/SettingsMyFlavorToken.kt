package app.di.bindings

import h8.y_2

/**
 * Boolean token; SettingsProvider passes it eleventh, beside a flavor string.
 */
class SettingsMyFlavorToken : y_2<Boolean>()
