package app.threading

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
