package com.selvivan.android.mvp

/**
 * A screen's presenter, driven by its fragment's lifecycle: resume when the screen shows, pause
 * when it leaves.
 */
interface BasePresenter {
    fun resume()
    fun pause()
}
