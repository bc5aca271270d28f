package app.di.bindings

import h8.y_2

/**
 * Boolean token; SettingsProvider passes it twelfth, beside a flavor string.
 */
class SettingsMyPartnerFlavorToken : y_2<Boolean>()
