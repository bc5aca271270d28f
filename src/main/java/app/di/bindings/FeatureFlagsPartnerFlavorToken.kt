package app.di.bindings

import h8.y_2

/**
 * Boolean token, fifth and last FilterState argument in FeatureFlagsProvider.
 */
class FeatureFlagsPartnerFlavorToken : y_2<Boolean>()
