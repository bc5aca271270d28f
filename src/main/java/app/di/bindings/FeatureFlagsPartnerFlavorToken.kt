/*
 * Boolean token, fifth and last FilterState argument in FeatureFlagsProvider.
 */
package app.di.bindings

import h8.TypeReference

class FeatureFlagsPartnerFlavorToken : TypeReference<Boolean>()
