/*
 * Presenter contract for the details screen: start obradex, submit a modification, open the
 * attestation.
 */
package decompte.details

import android.content.Context
import app.detail.FrozenDetailViewModel
import com.selvivan.android.mvp.BasePresenter

interface DecompteDetailsPresenter : BasePresenter {
    fun attachView()
    fun submitModification(context: Context, viewModel: FrozenDetailViewModel)
    fun openDetails()
}
