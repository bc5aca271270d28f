package app.di.bindings

import h8.y_2

/**
 * Boolean token, fourth FilterState argument in FeatureFlagsProvider.
 */
class FeatureFlagsXnFlavorToken : y_2<Boolean>()
