/*
 * Subscriptions passed to autoDispose or its aliases collect in one CompositeDisposable. pause
 * clears it, disposing them while the container stays usable, so each resume can subscribe again.
 */
package com.selvivan.android.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Presenter holding its view and navigator. Subscriptions handed to autoDispose are disposed
 * when the presenter pauses.
 */
abstract class MvpPresenter<N, V>(view: V, navigator: N) : BasePresenter {

    /**
     * JvmName gives the Java getters the names view() and navigator(), leaving getView and
     * getNavigator free for the functions below.
     */
    @get:JvmName("view")
    protected val view: V = view

    @get:JvmName("navigator")
    protected val navigator: N = navigator

    private val autoDisposeList = CompositeDisposable()

    protected fun getView(): V = view

    protected fun getNavigator(): N = navigator

    protected fun autoDispose(disposable: Disposable) {
        autoDisposeList.add(disposable)
    }

    protected fun addToAutoDisposeList(disposable: Disposable) = autoDispose(disposable)

    @JvmName("autoDisposeThis")
    protected fun Disposable.autoDispose() = autoDispose(this)

    override fun resume() {
    }

    override fun pause() {
        autoDisposeList.clear()
    }
}
