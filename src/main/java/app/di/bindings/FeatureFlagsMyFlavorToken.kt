package app.di.bindings

import h8.y_2

/**
 * Boolean token, second FilterState argument in FeatureFlagsProvider.
 */
class FeatureFlagsMyFlavorToken : y_2<Boolean>()
