/*
 * A coroutine exception handler that, on API 26 and 27 only, passes the exception to the
 * pre-handler returned by a static Thread method found by reflection. On every other API level it
 * does nothing. The reflective lookup runs once, and its result, including null, is cached in
 * preHandler.
 */
package app.threading

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * `this` marks "not looked up yet", because null is a valid cached result meaning no usable
     * method. The field is volatile so the cached lookup is visible across threads.
     */
    @Volatile
    private var preHandler: Any? = this

    private fun findUncaughtPreHandler(): Method? {
        var handler = preHandler
        if (handler !== this) {
            @Suppress("UNCHECKED_CAST")
            return handler as Method?
        }

        handler = try {
            val handler = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            // The method is used only if it is public and static, because it is invoked with a
            // null receiver.
            if (Modifier.isPublic(handler.modifiers) && Modifier.isStatic(handler.modifiers)) {
                handler
            } else {
                null
            }
        } catch (_: Throwable) {
            null
        }

        preHandler = handler
        return handler
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val sdkInt = Build.VERSION.SDK_INT
        // Builds 26 and 27 pass this check; 25 and 28 do not.
        if ((26 <= sdkInt) && (sdkInt < 28)) {
            // Only delegate to pre-handler in API 26-27
            (findUncaughtPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
