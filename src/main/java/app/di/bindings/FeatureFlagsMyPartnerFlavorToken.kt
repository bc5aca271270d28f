/*
 * Boolean token, third FilterState argument in FeatureFlagsProvider, with a string.
 */
package app.di.bindings

import h8.TypeReference

class FeatureFlagsMyPartnerFlavorToken : TypeReference<Boolean>()
