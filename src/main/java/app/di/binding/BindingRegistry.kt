/*
 * Keeps one current binding per key in a hash map, and adds a second entry for qualified keys
 * under a key rebuilt from the type and the qualified descriptor. Lookups try the main map first
 * and fall back to the qualified map. getBindings hands out a read-only wrapper over the live main
 * map, so bindings added later show up through it without asking again.
 */
package app.di.binding

import app.di.contract.Binding
import app.di.core.InjectorComponent

/**
 * BindingRegistry is a map facility where you can register, get or get all bindings.
 *
 * In case of a binding for a key already existing, the previous binding is replaced and kept in `multiBindings`.
 */
class BindingRegistry {

    private val bindings = HashMap<InjectorComponent.BindingKey<*, *>, Binding<*, *>>()

    private val multiBindings = HashMap<InjectorComponent.BindingKey<*, *>, ArrayList<Binding<*, *>>>()

    private val qualifiedBindings = HashMap<InjectorComponent.BindingKey<*, *>, Binding<*, *>>()

    private val bindingsView = ReadOnlyMap(bindings)
    private val multiBindingsView: Map<InjectorComponent.BindingKey<*, *>, List<Binding<*, *>>> =
        ReadOnlyMap(multiBindings)

    /**
     * Checks only the main map, so a key that can be found only through the qualified fallback
     * reports false here even though getBinding returns a binding for it.
     */
    fun hasBinding(key: InjectorComponent.BindingKey<*, *>) =
        bindings.containsKey(key)

    fun getBinding(key: InjectorComponent.BindingKey<*, *>) =
        bindings[key] ?: qualifiedBindings[key]

    fun addAllBindings(bindings: Map<InjectorComponent.BindingKey<*, *>, Binding<*, *>>) {
        for (entry in bindings.entries) {
            addBinding(entry.key, entry.value)
        }
    }

    fun addBinding(key: InjectorComponent.BindingKey<*, *>, binding: Binding<*, *>) {
        // put returns the displaced binding, or null on first insert. Adding A and then B for key
        // K leaves bindings[K] = B and multiBindings[K] = [A].
        bindings.put(key, binding)?.let {
            multiBindings.getOrPut(key, { ArrayList() }).add(it)
        }
        // The qualified entry is simply overwritten by the newest binding; displaced qualified
        // bindings are not collected anywhere.
        if (key.descriptor.isQualified) {
            qualifiedBindings[InjectorComponent.BindingKey<Any, Binding<Any, Any>>(
                key.type,
                key.descriptor.qualified
            )] = binding
        }
    }

    fun getBindings(): Map<InjectorComponent.BindingKey<*, *>, Binding<*, *>> =
        bindingsView

    /**
     * Forwards every read to the wrapped map without copying it, so the view always reflects the
     * current contents of that map.
     */
    private class ReadOnlyMap<K, V>(_base: Map<K, V>) : Map<K, V> {

        private val delegate = _base

        override val entries: Set<Map.Entry<K, V>>
            get() = delegate.entries
        override val keys: Set<K>
            get() = delegate.keys
        override val values: Collection<V>
            get() = delegate.values

        override val size: Int
            get() = delegate.size

        override fun containsKey(key: K): Boolean =
            delegate.containsKey(key)

        override fun containsValue(value: V): Boolean =
            delegate.containsValue(value)

        override fun get(key: K): V? =
            delegate[key]

        override fun isEmpty(): Boolean =
            delegate.isEmpty()
    }
}
