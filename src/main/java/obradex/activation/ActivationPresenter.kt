package obradex.activation

import com.selvivan.android.mvp.BasePresenter
import activation.EclaimingActivationListener as ObradexActivationListener

/**
 * Also receives the ObradexActivationListener callbacks, because the fragment hands this
 * presenter to its epoxy controller.
 */
interface ActivationPresenter : BasePresenter, ObradexActivationListener {
    fun activate()
    fun confirmActivation(isChecked: Boolean)
}
