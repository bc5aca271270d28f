/*
 * Contract for the confirm action that ends the delay screen.
 */
package decompte.delay

import com.selvivan.android.mvp.BasePresenter

interface SucceedDelayPresenter : BasePresenter {
    fun submit()
}
