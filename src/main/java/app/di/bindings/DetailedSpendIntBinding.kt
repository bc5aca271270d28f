/*
 * Singleton type key whose generic argument is Int.
 */
package app.di.bindings

import h8.TypeReference

public object DetailedSpendIntBinding : TypeReference<Int>()
