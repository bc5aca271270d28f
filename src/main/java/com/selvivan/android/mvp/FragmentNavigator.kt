package com.selvivan.android.mvp

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar

/**
 * Navigates between screens by fragment transactions in containerViewId. Every screen added
 * goes on the back stack under its class name; goBack pops it.
 */
open class FragmentNavigator(
    protected val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerViewId: Int
) {

    private var messageBar: Snackbar? = null

    /**
     * Pops at once, so that the caller sees the back stack as it is after the pop.
     */
    open fun goBack() {
        fragmentManager.popBackStackImmediate()
    }

    /**
     * True when the screen on top of the back stack is an MVP screen, so back belongs to this
     * navigator. Back-stack entries are named after their fragment's tag.
     */
    open fun canHandleBack(fragmentManager: FragmentManager): Boolean {
        val top = fragmentManager.backStackEntryCount - 1
        if (top < 0) return false
        return fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(top).name) is MvpFragment<*>
    }

    /**
     * Goes back one screen; false when there is none.
     */
    open fun onBackPressed(): Boolean {
        if (fragmentManager.backStackEntryCount < 1) return false
        goBack()
        return true
    }

    fun addToBackStackWithoutAnimation(fragment: Fragment) {
        val tag = fragment.javaClass.name
        fragmentManager.beginTransaction()
            .replace(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun addToBackStackWithSlideAnimation(fragment: Fragment) {
        val tag = fragment.javaClass.name
        fragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            .replace(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Pops every screen, back to what was shown before the first one was added.
     */
    fun clearBackStack() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Shows the message in a bar at the bottom of the container until hide is called.
     */
    open fun showMessage(message: String) {
        val container = (context as? Activity)?.findViewById<View>(containerViewId) ?: return
        messageBar?.dismiss()
        messageBar = Snackbar.make(container, message, Snackbar.LENGTH_INDEFINITE).also { it.show() }
    }

    /**
     * The same bar; a tap on it closes it and runs onClick.
     */
    open fun showMessage(message: String, onClick: Runnable) {
        showMessage(message)
        messageBar?.view?.setOnClickListener {
            hide()
            onClick.run()
        }
    }

    open fun hide() {
        messageBar?.dismiss()
        messageBar = null
    }
}
