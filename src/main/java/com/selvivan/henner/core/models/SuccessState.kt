/*
 * Finished UI state holding the loaded data and an optional message.
 */
package com.selvivan.henner.core.models

data class SuccessState<T>(val data: T, val message: String = "") : UiState<T>(false)
