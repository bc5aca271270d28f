package com.selvivan.android.mvp.kodein

import android.os.Bundle
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjectedBase
import com.github.salomonbrys.kodein.KodeinInjector
import com.selvivan.android.mvp.AbstractMvpFragment
import com.selvivan.android.mvp.BasePresenter

/**
 * MVP fragment injected by Kodein when created: the host activity's Kodein (or the
 * application's) extended by provideOverridingModule, whose bindings win.
 */
abstract class MvpKodeinFragment<P : BasePresenter> : AbstractMvpFragment<P>(), KodeinInjected {

    override val injector = KodeinInjector()

    /**
     * Bindings for this fragment only, such as the fragment itself as its presenter's view.
     */
    open fun provideOverridingModule(): Kodein.Module = Kodein.Module {}

    override fun onCreate(savedInstanceState: Bundle?) {
        val host = activity
        val parent = if (host is KodeinInjectedBase) host.injector.kodein().value
                     else (requireContext().applicationContext as KodeinAware).kodein
        injector.inject(Kodein {
            extend(parent, true)
            import(provideOverridingModule(), true)
        })
        super.onCreate(savedInstanceState)
    }
}
