package app.di.bindings

import h8.y_2

/**
 * Type argument is plain String; nothing in the class narrows it.
 */
class SettingsStringToken : y_2<String>()
