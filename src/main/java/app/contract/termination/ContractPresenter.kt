/*
 * Declares a presenter contract that adds a single data-reload call to BasePresenter.
 */
package app.contract.termination

import com.selvivan.android.mvp.BasePresenter

interface ContractPresenter : BasePresenter {
    fun reloadData()
}
