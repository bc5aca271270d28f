/*
 * A BindingScope built on the given container that also acts as an OverrideScope, holding a
 * binding key and an override level.
 */
package app.di.binding

import app.di.contract.OverrideScope
import app.di.core.InjectorComponent
import app.di.core.ScopeContainer

open class OverridingBindingScope(
    container: ScopeContainer,
    private val _key: InjectorComponent.BindingKey<*, *>,
    private val _overrideLevel: Int
) : BindingScope(container),
    OverrideScope
