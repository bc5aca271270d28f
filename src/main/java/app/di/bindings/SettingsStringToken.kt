/*
 * Subclass of TypeReference with type argument String; empty body.
 */
package app.di.bindings

import h8.TypeReference

class SettingsStringToken : TypeReference<String>()
