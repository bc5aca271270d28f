package app.di.binding

import app.di.core.ScopeContainer
import com.github.salomonbrys.kodein.bindings.Scope

/**
 * A Kodein scope that keeps its scoped instances in [container], whatever the context.
 */
open class BindingScope(val container: ScopeContainer) : Scope<Any?> {
    override fun getRegistry(context: Any?): ScopeContainer = container
}
