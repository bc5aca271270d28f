package j8

import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding

/** Provider binding: [creator] runs on every lookup. */
fun <T : Any> m_2(createdType: TypeToken<T>, creator: k_2.() -> T): ProviderBinding<T> =
        ProviderBinding(createdType) { k_2.of(this).creator() }

/** Singleton binding: [creator] runs on the first lookup only. */
fun <T : Any> q_2(createdType: TypeToken<T>, creator: k_2.() -> T): SingletonBinding<T> =
        SingletonBinding(createdType) { k_2.of(this).creator() }

/** Factory binding: [creator] runs on every lookup, with the argument given to the lookup. */
fun <A : Any, T : Any> h_2(argType: TypeToken<A>, createdType: TypeToken<T>, creator: f_2.(A) -> T): FactoryBinding<A, T> =
        FactoryBinding(argType, createdType) { arg -> f_2.of(this).creator(arg) }

/** NoArgBindingKodein: what a provider or singleton creator receives; [kodein] looks up with `a`. */
interface k_2 : NoArgBindingKodein, h8.k_2 {
    override val kodein: h8.k_2

    private class Facade(private val base: NoArgBindingKodein) : k_2, NoArgBindingKodein by base {
        override val kodein: h8.k_2 = h8.k_2.of(base.kodein)
    }

    companion object {
        @JvmStatic
        fun of(kodein: NoArgBindingKodein): k_2 = kodein as? k_2 ?: Facade(kodein)
    }
}

/** BindingKodein: what a factory creator receives; [kodein] looks up with `a`. */
interface f_2 : BindingKodein, h8.k_2 {
    override val kodein: h8.k_2

    private class Facade(private val base: BindingKodein) : f_2, BindingKodein by base {
        override val kodein: h8.k_2 = h8.k_2.of(base.kodein)
    }

    companion object {
        @JvmStatic
        fun of(kodein: BindingKodein): f_2 = kodein as? f_2 ?: Facade(kodein)
    }
}
