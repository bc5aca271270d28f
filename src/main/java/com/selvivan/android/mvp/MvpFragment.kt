package com.selvivan.android.mvp

/**
 * A fragment that owns a presenter.
 */
interface MvpFragment<P : BasePresenter> {
    val presenter: P
}
