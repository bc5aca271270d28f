package app.kodein.android

import android.content.Context
import com.github.salomonbrys.kodein.bindings.ScopeRegistry
import java.util.WeakHashMap

/**
 * Maps Android contexts to their scope contexts without keeping the contexts alive.
 */
val contextScopes: WeakHashMap<Context, ScopeRegistry> = WeakHashMap()
