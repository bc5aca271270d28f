package app.injection

import com.github.salomonbrys.kodein.CurriedKodeinFactory
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjectedBase
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.kodein
import h8.k_2

/** Kodein modules under this package's names. */
object InjectorComponent {

    /** A Kodein module (h8.k_2.g_2). */
    class ModuleSpec(allowSilentOverride: Boolean = false, init: k_2.b_2.() -> Unit) : k_2.g_2(allowSilentOverride, init)
}

/** The Kodein of this injected component, once it is injected. */
fun KodeinInjectedBase.closestInjector(): Lazy<Kodein> = kodein()

/** This Kodein with the factory argument [arg] of type [type]. */
fun <A : Any> Kodein.withArgument(type: TypeToken<A>, arg: A): CurriedKodeinFactory<A> = With(type, arg)

/** The instance of [type] bound under [tag], built with the factory argument. */
fun <T : Any> CurriedKodeinFactory<*>.instance(type: TypeToken<T>, tag: Any?): T = Instance(type, tag)
