/*
 * Boolean token, twelfth in SettingsProvider, passed with a string.
 */
package app.di.bindings

import h8.TypeReference

class SettingsMyPartnerFlavorToken : TypeReference<Boolean>()
