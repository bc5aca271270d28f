/*
 * Presenter contract for the frozen refunds list, adding item opening.
 */
package jalvario.ui

import com.selvivan.android.mvp.BasePresenter
import app.detail.FrozenDetailViewModel

interface JalvaRioPresenter : BasePresenter {
    fun openFrozenDetail(frozenDetailViewModel: FrozenDetailViewModel)
}
