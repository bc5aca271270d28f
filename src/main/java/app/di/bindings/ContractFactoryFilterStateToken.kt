package app.di.bindings

import app.filter.FilterState
import h8.y_2

/**
 * Type argument FilterState, the same type FeatureFlagsProvider builds.
 */
class ContractFactoryFilterStateToken : y_2<FilterState>()
