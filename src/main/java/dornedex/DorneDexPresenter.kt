/*
 * Declares what DorneDexFragment asks of its presenter: clearing, sending, navigating and counting
 * attachments.
 */
package dornedex

import com.selvivan.android.mvp.BasePresenter

interface DorneDexPresenter : BasePresenter {
    fun refreshBeneficiaries()
    fun sendProof()
    fun navigateToProof(patientId: Int, listener: Int)
    fun countAttachments(id: Int): Int
}
