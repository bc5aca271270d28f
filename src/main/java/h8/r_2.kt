/*
 * Lets Java call Kodein's Kotlin extensions as static methods. An argument lookup takes two calls:
 * b curries the argument with its type token, then a resolves an instance of the given type and
 * tag. The g_2 pair serves injectors and yields Lazy values; the n_2 pair serves KodeinAware
 * objects and resolves at once.
 */
package h8

import com.github.salomonbrys.kodein.CurriedInjectorFactory
import com.github.salomonbrys.kodein.CurriedKodeinFactory
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.KodeinInjectedBase
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.kodein as injectedKodein

/** KodeinAware: an object that gives its Kodein. */
interface l_2 : KodeinAware {
    /**
     * Narrows KodeinAware's kodein to k_2 for implementers.
     */
    override val kodein: k_2
}

/** Functions of injected objects: c = kodein(), b = With(argument), a = Instance. */
object g_2 {
    @JvmStatic
    fun c(injected: KodeinInjectedBase): Lazy<Kodein> = injected.injectedKodein()

    /**
     * The unchecked cast hands the nullable Java argument to With, which takes the non-null type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <A : Any> b(injector: KodeinInjector, argType: TypeToken<A>, arg: A?): CurriedInjectorFactory<A> =
            injector.With(argType, arg as A)

    /**
     * A null tag selects the untagged binding.
     */
    @JvmStatic
    fun <T : Any> a(factory: CurriedInjectorFactory<*>, type: TypeToken<T>, tag: Any?): Lazy<T> = factory.Instance(type, tag)
}

/** Functions of Kodein-aware objects: b = With(argument), a = Instance. */
object n_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <A : Any> b(kodein: KodeinAwareBase, argType: TypeToken<A>, arg: A?): CurriedKodeinFactory<A> =
            kodein.With(argType, arg as A)

    /**
     * Resolves during this call, not lazily.
     */
    @JvmStatic
    fun <T : Any> a(factory: CurriedKodeinFactory<*>, type: TypeToken<T>, tag: Any?): T = factory.Instance(type, tag)
}

fun <T : Any> a(factory: CurriedKodeinFactory<*>, type: TypeToken<T>, tag: Any?): T = n_2.a(factory, type, tag)

fun <A : Any> b(kodein: KodeinAwareBase, argType: TypeToken<A>, arg: A?): CurriedKodeinFactory<A> = n_2.b(kodein, argType, arg)

fun c(injected: KodeinInjectedBase): Lazy<Kodein> = g_2.c(injected)
