/*
 * Boolean token, fourteenth and last in SettingsProvider, with a string.
 */
package app.di.bindings

import h8.TypeReference

class SettingsPartnerFlavorToken : TypeReference<Boolean>()
