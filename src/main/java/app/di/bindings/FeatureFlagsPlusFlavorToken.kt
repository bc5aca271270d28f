package app.di.bindings

import h8.y_2

/**
 * Boolean token, first FilterState argument in FeatureFlagsProvider.
 */
class FeatureFlagsPlusFlavorToken : y_2<Boolean>()
