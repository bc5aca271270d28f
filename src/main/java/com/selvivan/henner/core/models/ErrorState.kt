/*
 * Failed UI state holding the AppError, reported as not loading.
 */
package com.selvivan.henner.core.models

import app.network.error.AppError

data class ErrorState<T>(val error: AppError) : UiState<T>(false)
