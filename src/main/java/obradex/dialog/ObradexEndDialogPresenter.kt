/*
 * Presenter contract for the end dialog's two button choices.
 */
package obradex.dialog

import com.selvivan.android.mvp.BasePresenter

interface ObradexEndDialogPresenter : BasePresenter {

    fun confirmObradex()

    fun cancelObradex()

}
