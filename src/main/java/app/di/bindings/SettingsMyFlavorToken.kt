/*
 * Boolean token, eleventh in SettingsProvider, passed with a string.
 */
package app.di.bindings

import h8.TypeReference

class SettingsMyFlavorToken : TypeReference<Boolean>()
