package app.kodein.android

import android.content.Context
import j8.o_2
import java.util.WeakHashMap

/**
 * Maps Android contexts to their scope contexts without keeping the contexts alive.
 */
val contextScopes: WeakHashMap<Context, o_2> = WeakHashMap()
