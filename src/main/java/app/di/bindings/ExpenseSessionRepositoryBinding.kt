/*
 * Singleton type key whose generic argument is FilterState.
 */
package app.di.bindings

import app.filter.FilterState
import h8.TypeReference

public object ExpenseSessionRepositoryBinding : TypeReference<FilterState>()
