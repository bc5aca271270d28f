package app.kodein.android

import j8.n_2
import j8.o_2

/**
 * Scope binding components of type [T] to a scope context.
 */
interface KodeinScope<in T: Any?> : n_2<T> {

    /**
     * Returns the scope context associated with the given component.
     */
    fun bindingFor(context: T): o_2
}
