/*
 * Data-free UI state that always reports isLoading as true.
 */
package com.selvivan.henner.core.models

class LoadingState<T> : UiState<T>(true)
