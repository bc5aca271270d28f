package app.di.bindings

import h8.y_2

/**
 * Boolean token; SettingsProvider passes it thirteenth, beside a flavor string.
 */
class SettingsXnFlavorToken : y_2<Boolean>()
