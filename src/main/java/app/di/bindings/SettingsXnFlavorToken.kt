/*
 * Boolean token, thirteenth in SettingsProvider, passed with a string.
 */
package app.di.bindings

import h8.TypeReference

class SettingsXnFlavorToken : TypeReference<Boolean>()
