/*
 * Boolean token, first FilterState argument in FeatureFlagsProvider, with a string.
 */
package app.di.bindings

import h8.TypeReference

class FeatureFlagsPlusFlavorToken : TypeReference<Boolean>()
