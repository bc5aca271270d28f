package com.selvivan.henner.core.models

/**
 * Sealed, so a when over states can be exhaustive; each subclass fixes isLoading.
 */
sealed class UiState<T>(val isLoading: Boolean) {
    /** Same as isLoading, under the name most callers read. */
    val loading: Boolean get() = isLoading
}
