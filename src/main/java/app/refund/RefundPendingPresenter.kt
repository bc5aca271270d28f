/*
 * Calls RefundPendingFragment makes on its presenter: lifecycle notices, clicks and attachment
 * actions keyed by int code.
 */
package app.refund

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.henner.core.models.GenericKeyValueItem

interface RefundPendingPresenter : BasePresenter {
    fun onViewResumed()
    fun onDetailsClick()
    fun getItems(): MutableList<GenericKeyValueItem>
    fun removeAttachment(it: Int)
    fun onAttachmentAction(position: Int, action: Int)
    fun onHelpClick()
    fun onViewDestroyed()
}
