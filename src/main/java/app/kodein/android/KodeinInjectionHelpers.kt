package app.kodein.android

import android.app.Activity
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import h8.p_2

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
        if (activity !is KodeinAwareComponent<*, *>) {
            throw RuntimeException("The Activity of a Kodein Fragment component must be one of KodeinActivity, KodeinFragmentActivity, KodeinAppCompatActivity, ActivityInjector, FragmentActivityInjector, or AppCompatActivityInjector")
        }
    }

    /**
     * Throws RuntimeException unless the parent fragment implements KodeinAwareComponent.
     */
    fun checkFragment(fragment: Fragment) {
        if (fragment !is KodeinAwareComponent<*, *>) {
            throw RuntimeException("The parent Fragment of a Kodein Fragment component must be one of KodeinFragment, KodeinSupportFragment, FragmentInjector, or SupportFragmentInjector")
        }
    }

    /**
     * Injects [c] with a Kodein that extends [k] and imports [m], both allowing overrides.
     */
    fun injectKodeinModule(c: p_2, m: Kodein.Module, k: Kodein) {
        // The parent is extended first and the module imported second, so with overrides allowed
        // the module's bindings win on conflict.
        c.inject(Kodein {
            extend(k, true)
            import(m, true)
        })
    }
}
