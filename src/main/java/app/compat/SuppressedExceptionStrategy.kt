/*
 * Sends addSuppressed to Throwable.addSuppressed when the Android SDK level is at least 19 or
 * unknown, and otherwise to the superclass implementation. The holder object reads the level by
 * reflection when it is first used, so that lookup, and any failure in it, happens once per class
 * loader.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.compat

import kotlin.internal.PlatformImplementations as ExceptionStrategy

open class SuppressedExceptionStrategy : ExceptionStrategy() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(TARGET_API)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // An unknown SDK version (not running on Android) counts as recent enough.
    private fun isSdkAtLeast(target: Int): Boolean {
        val sdkInt = SdkVersionHolder.SDK_INT
        return sdkInt == null || sdkInt >= target
    }

    private object SdkVersionHolder {
        @JvmField
        val SDK_INT: Int? = run {
            try {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                val value = field.get(null) as? Int
                // A zero or negative value is treated as unknown, the same as a failed lookup.
                value?.takeIf { it > 0 }
            } catch (_: Throwable) {
                null
            }
        }
    }

    companion object {
        private const val TARGET_API = 19
    }
}
