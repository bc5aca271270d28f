package app.di.bindings

import h8.y_2

/**
 * Boolean token, tenth in SettingsProvider, passed with OBRADEX_SHOW_NEW_BADGE.
 */
class SettingsObradexShowNewBadgeToken : y_2<Boolean>()
