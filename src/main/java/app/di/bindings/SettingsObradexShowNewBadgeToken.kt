package app.di.bindings

import h8.TypeReference

/**
 * Boolean token, tenth in SettingsProvider, passed with OBRADEX_SHOW_NEW_BADGE.
 */
class SettingsObradexShowNewBadgeToken : TypeReference<Boolean>()
