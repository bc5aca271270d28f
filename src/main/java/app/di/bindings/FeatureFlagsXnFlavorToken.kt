/*
 * Boolean token, fourth FilterState argument in FeatureFlagsProvider, with a string.
 */
package app.di.bindings

import h8.TypeReference

class FeatureFlagsXnFlavorToken : TypeReference<Boolean>()
