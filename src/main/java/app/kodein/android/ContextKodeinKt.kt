package app.kodein.android

import android.content.Context
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.LazyKodein

/**
 * Returns a provider of the [Kodein] of this context's application context,
 * which must implement [KodeinAware].
 */
fun Context.kodeinOf(): () -> Kodein = {
    (applicationContext as KodeinAware).kodein
}

/** The application's Kodein, read on first use. */
fun Context.appKodein(): LazyKodein = LazyKodein(kodeinOf())

/** The application's Kodein, read on first use (the fragment must be attached by then). */
fun Fragment.appKodein(): LazyKodein = LazyKodein { requireActivity().kodeinOf()() }
