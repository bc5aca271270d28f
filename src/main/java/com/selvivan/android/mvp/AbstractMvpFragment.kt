package com.selvivan.android.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment that inflates defaultLayout and resumes and pauses its presenter with itself.
 * fragmentTag is its transaction tag and back-stack name.
 */
abstract class AbstractMvpFragment<P : BasePresenter> : Fragment(), MvpFragment<P> {

    abstract val defaultLayout: Int

    open val fragmentTag: String
        get() = javaClass.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(defaultLayout, container, false)

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        presenter.pause()
        super.onPause()
    }
}
