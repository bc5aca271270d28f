package app.di.core

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeToken
import h8.k_2

/** Kodein modules and keys under this package's names. */
object InjectorComponent {

    /** A Kodein module imported with overrides allowed (h8.k_2.g_2). */
    class OverridingModule(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit) : k_2.g_2(allowSilentOverride, init)

    /**
     * The key of a binding: the bound [type] and its [descriptor] (tag and argument type), as in
     * Kodein.Key.
     */
    class BindingKey<A, T>(val type: TypeToken<*>, val descriptor: Descriptor) {

        /** The Kodein key. */
        @Suppress("UNCHECKED_CAST")
        val key: Kodein.Key<*, *>
            get() = Kodein.Key(Kodein.Bind(type as TypeToken<Any>, descriptor.tag), (descriptor.argType ?: TT_UNIT) as TypeToken<Any>)

        override fun equals(other: Any?) = other is BindingKey<*, *> && type == other.type && descriptor == other.descriptor

        override fun hashCode() = 31 * type.hashCode() + descriptor.hashCode()
    }

    /** The tag and argument type of a binding key. */
    data class Descriptor(val tag: Any?, val argType: TypeToken<*>?) {

        /** Whether the key has a tag. */
        val isQualified: Boolean get() = tag != null

        /** The descriptor of the type and tag only. */
        val qualified: Descriptor get() = Descriptor(tag, null)
    }

    private val TT_UNIT: TypeToken<*> = com.github.salomonbrys.kodein.TT(Unit::class.java)
}

/** The scope registry. */
typealias ScopeContainer = com.github.salomonbrys.kodein.bindings.ScopeRegistry
