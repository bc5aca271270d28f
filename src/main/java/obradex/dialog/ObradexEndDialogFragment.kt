/*
 * Shows an alert dialog whose two buttons report the user's choice to an injected
 * ObradexEndDialogPresenter. Every message, error and toast call is forwarded to an injected
 * StateAndMessagesDisplayer. The injector is set up in onCreate and torn down in onDestroy, and
 * the overriding module binds the fragment as the ObradexEndDialogView that the presenter
 * receives. The presenter's pause and resume follow the fragment's own lifecycle.
 */
package obradex.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.R
import app.resources.StateAndMessagesDisplayer
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import app.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

/**
 * Dialog asking the user whether to do the E-claiming process.
 * Clicking on the negative button gets the user to the E-claiming process.
 * The positive button declines it.
 */
class ObradexEndDialogFragment : DialogFragment(), ObradexEndDialogView, SupportFragmentInjector {

    override val injector = KodeinInjector()

    /**
     * Lazily resolved through the injector, so it can only be read after initializeInjector has
     * run in onCreate.
     */
    val presenter: ObradexEndDialogPresenter by instance()
    private val stateAndMessagesDisplayer: StateAndMessagesDisplayer by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy, mirroring its setup right after super.onCreate.
        destroyInjector()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter's pause dismisses this dialog, so it runs before the fragment finishes
        // pausing.
        presenter.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive button carries the cancel text and calls cancelObradex, while the negative
        // button calls confirmObradex.
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.obradex_end_dialog)
            .setPositiveButton(R.string.obradex_end_dialog_cancel) { _, _ ->
                presenter.cancelObradex()
            }
            .setNegativeButton(R.string.obradex_end_dialog_confirm) { _, _ ->
                presenter.confirmObradex()
            }
            .create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun dismissDialog() {
        // The dialog is null when none has been created, and then nothing happens.
        dialog?.dismiss()
    }

    override fun provideOverridingModule() = Kodein.Module {
        // The bound fragment is the view that ObradexEndDialogPresenterImpl passes on to
        // ObradexPresenter.start.
        bind<ObradexEndDialogView>() with instance(this@ObradexEndDialogFragment)
    }

    /**
     * This and the overrides below only delegate to stateAndMessagesDisplayer.
     */
    override fun showMessageDialog(message: String) {
        stateAndMessagesDisplayer.showMessageDialog(message)
    }

    override fun showError(errorMessage: String) {
        stateAndMessagesDisplayer.showError(errorMessage)
    }

    override fun showErrorRes(errorRes: Int) {
        stateAndMessagesDisplayer.showErrorRes(errorRes)
    }

    override fun showMessageDialogRes(messageRes: Int) {
        stateAndMessagesDisplayer.showMessageDialogRes(messageRes)
    }

    override fun showToast(message: String) {
        stateAndMessagesDisplayer.showToast(message)
    }

    override fun showCancelableMessage(messageRes: Int) {
        stateAndMessagesDisplayer.showCancelableMessage(messageRes)
    }

    override fun showToastRes(toastRes: Int) {
        stateAndMessagesDisplayer.showToastRes(toastRes)
    }

    override fun setTagEnabled(tag: String, enabled: Boolean) {
        stateAndMessagesDisplayer.setTagEnabled(tag, enabled)
    }
}
