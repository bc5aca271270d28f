package app.di.bindings

import h8.y_2

/**
 * Boolean token, third FilterState argument in FeatureFlagsProvider.
 */
class FeatureFlagsMyPartnerFlavorToken : y_2<Boolean>()
