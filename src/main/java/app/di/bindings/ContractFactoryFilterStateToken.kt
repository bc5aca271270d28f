/*
 * Type argument FilterState, the type FeatureFlagsProvider builds; empty body.
 */
package app.di.bindings

import app.filter.FilterState
import h8.TypeReference

class ContractFactoryFilterStateToken : TypeReference<FilterState>()
