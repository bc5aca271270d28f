/*
 * View contract that lets the presenter close the dialog.
 */
package obradex.dialog

import app.resources.PresenterMessageView

interface ObradexEndDialogView : PresenterMessageView<ObradexEndDialogPresenter> {

    fun dismissDialog()

}
