package obradex.beneficiary

import com.selvivan.android.mvp.BasePresenter
import obradex.listener.BeneficiaryCheckListener

/**
 * Also receives checkbox changes directly, as the list's check listener.
 */
interface ObradexBeneficiaryPresenter : BasePresenter, BeneficiaryCheckListener {

    fun confirmSelection()
}
