/*
 * Declares a sealed main-thread dispatcher base that also supports delays.
 */
@file:Suppress("OPT_IN_USAGE_ERROR")

package app.threading

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay
