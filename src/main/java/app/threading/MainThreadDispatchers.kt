/*
 * Builds the main-thread coroutine dispatcher on an asynchronous Handler for the main looper. On
 * API 28 and above, createHandler calls Handler.createAsync by reflection. Below that, it tries
 * the constructor that takes an async flag and falls back to a plain Handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher as MainDispatcherBase

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler =
    if (async) {
        when {
            android.os.Build.VERSION.SDK_INT >= 28 -> {
                // The method is static, so invoke gets a null receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            else -> {
                try {
                    // Only NoSuchMethodException falls back to a plain Handler; any other
                    // reflection failure propagates.
                    Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        }
    } else {
        Handler(looper)
    }

/**
 * runCatching turns any failure while building the handler or context into a null dispatcher.
 */
@JvmField
val mainDispatcher: MainDispatcherBase? = runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }.getOrNull() as MainDispatcherBase?
