package app.kodein.android

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware

/**
 * Returns a provider of the [Kodein] of this context's application context,
 * which must implement [KodeinAware].
 */
fun Context.kodeinOf(): () -> Kodein = {
    (applicationContext as KodeinAware).kodein
}
