/*
 * Presenter contract of the payment-confirmed screen; IxlaLinFragment's confirm button calls
 * submit.
 */
package app.ixlalin

import com.selvivan.android.mvp.BasePresenter

interface SuccedPresenter : BasePresenter {
    /**
     * IxlaLinPresenter clears its caches before returning to the first tab.
     */
    fun submit()
}
