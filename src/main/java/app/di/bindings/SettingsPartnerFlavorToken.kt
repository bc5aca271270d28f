package app.di.bindings

import h8.y_2

/**
 * Boolean token; SettingsProvider passes it fourteenth, the last argument.
 */
class SettingsPartnerFlavorToken : y_2<Boolean>()
