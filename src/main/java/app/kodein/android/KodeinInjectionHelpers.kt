package app.kodein.android

import android.app.Activity
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjectedBase
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.TT
import h8.k_2
import com.github.salomonbrys.kodein.KodeinInjected

/**
 * Helpers used to inject Kodein modules into Android components.
 */
object KodeinInjectionHelpers {

    /**
     * Tag of the LayoutInflater binding.
     */
    internal val lock = Any()

    /**
     * Throws RuntimeException unless the activity implements KodeinAwareComponent.
     */
    fun checkActivity(activity: Activity) {
        if (activity !is KodeinInjectedBase) {
            throw RuntimeException("The Activity of a Kodein Fragment component must be one of KodeinActivity, KodeinFragmentActivity, KodeinAppCompatActivity, ActivityInjector, FragmentActivityInjector, or AppCompatActivityInjector")
        }
    }

    /**
     * Throws RuntimeException unless the parent fragment implements KodeinAwareComponent.
     */
    fun checkFragment(fragment: Fragment) {
        if (fragment !is KodeinInjectedBase) {
            throw RuntimeException("The parent Fragment of a Kodein Fragment component must be one of KodeinFragment, KodeinSupportFragment, FragmentInjector, or SupportFragmentInjector")
        }
    }

    /**
     * Injects [c] with a Kodein that extends [k] and imports [m], both allowing overrides.
     */
    fun injectKodeinModule(c: KodeinInjected, m: Kodein.Module, k: Kodein) {
        // The parent is extended first and the module imported second, so with overrides allowed
        // the module's bindings win on conflict.
        c.inject(Kodein {
            extend(k, true)
            import(m, true)
        })
    }

    /**
     * The real module of an overriding module given as a Kodein.Module or an h8.k_2.g_2.
     */
    fun moduleOf(module: Any?): Kodein.Module? = when (module) {
        null -> null
        is Kodein.Module -> module
        is k_2.g_2 -> module.module
        else -> throw IllegalArgumentException("Not a Kodein module: $module")
    }

    /**
     * The Kodein a fragment extends: its parent fragment's, else its activity's.
     */
    fun parentKodein(fragment: Fragment): Kodein {
        val parent = fragment.parentFragment
        if (parent != null) {
            checkFragment(parent)
            return componentKodein(parent)
        }
        val activity = fragment.requireActivity()
        checkActivity(activity)
        return componentKodein(activity)
    }

    private fun componentKodein(component: Any): Kodein = (component as KodeinInjectedBase).kodein().value

    /**
     * Injects a fragment with the Kodein of its parent, extended by the fragment bindings and its
     * overriding module.
     */
    fun injectFragment(fragment: Fragment, injected: Any, overridingModule: Any?, inject: (Kodein) -> Unit) {
        val parentKodein = parentKodein(fragment)
        inject(Kodein(allowSilentOverride = true) {
            extend(parentKodein, true)
            Bind(TT(Fragment::class.java), null, null) with InstanceBinding(TT(Fragment::class.java), fragment)
            moduleOf(overridingModule)?.let { import(it, true) }
        })
    }
}
