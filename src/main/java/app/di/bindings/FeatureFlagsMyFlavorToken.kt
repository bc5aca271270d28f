/*
 * Boolean token, second FilterState argument in FeatureFlagsProvider, with a string.
 */
package app.di.bindings

import h8.TypeReference

class FeatureFlagsMyFlavorToken : TypeReference<Boolean>()
