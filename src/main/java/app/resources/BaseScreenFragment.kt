/*
 * Base class for presenter-backed screens. Every message, error and toast call is passed to an
 * injected StateAndMessagesDisplayer. Each resume is reported to an injected session listener,
 * keyed by the presenter's class name. It also gives subclasses helpers to open an encoded PDF
 * behind a storage-permission check and to change the toolbar or over-tabs state. Those helpers
 * act only when the host activity implements DebugView.
 */
package app.resources

import android.os.Bundle
import android.util.Log
import app.ixvilia.isTrackedFragment
import app.core.settings.IntentChooser
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.kodein.MvpKodeinFragment
import h8.TypeReference
import permission.RuntimePermission
import app.callbacks.SessionListener as PushMessageController

abstract class BaseScreenFragment<Presenter : BasePresenter> : MvpKodeinFragment<Presenter>(), PresenterMessageView<Presenter> {

    /**
     * The injector finds each collaborator by the generic type carried in the TypeReference
     * subclasses declared below.
     */
    private val stateAndMessagesDisplayerDelegate = injector.injector.Instance(PresenterTypeToken(), null)

    private val stateAndMessagesDisplayer by stateAndMessagesDisplayerDelegate
    private val pushMessageControllerDelegate = injector.injector.Instance(TrackerTypeToken(), null)
    protected val pushMessageController by pushMessageControllerDelegate

    override fun showCancelableMessage(messageResId: Int) = stateAndMessagesDisplayer.showCancelableMessage(messageResId)

    override fun showMessageDialogRes(messageResId: Int) = stateAndMessagesDisplayer.showMessageDialogRes(messageResId)

    override fun showMessageDialog(message: String) = stateAndMessagesDisplayer.showMessageDialog(message)

    override fun showErrorRes(messageResId: Int) = stateAndMessagesDisplayer.showErrorRes(messageResId)

    override fun showError(errorMessage: String) = stateAndMessagesDisplayer.showError(errorMessage)

    override fun setTagEnabled(tag: String, enabled: Boolean) = stateAndMessagesDisplayer.setTagEnabled(tag, enabled)

    override fun showToast(message: String) = stateAndMessagesDisplayer.showToast(message)

    override fun showToastRes(messageRes: Int) = stateAndMessagesDisplayer.showToastRes(messageRes)

    /**
     * Subclassing TypeReference keeps the generic type StateAndMessagesDisplayer available at
     * runtime for the injector lookup.
     */
    class PresenterTypeToken : TypeReference<StateAndMessagesDisplayer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the concrete screen class, not the base class.
        Log.i(TAG, "onCreate():${this.javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        // A visible screen reports whether isTrackedFragment() holds, and a hidden one always
        // reports false.
        if (isVisible) pushMessageController.onSessionUpdated(presenter.javaClass.simpleName, isTrackedFragment())
        else pushMessageController.onSessionUpdated(presenter.javaClass.simpleName, false)
    }

    /**
     * This captures the aliased SessionListener type for the pushMessageController lookup.
     */
    class TrackerTypeToken : TypeReference<PushMessageController>()

    /**
     * Builds a chooser intent from the encoded PDF with the fixed name "tmpClaim" and the given
     * file name, then starts it.
     */
    private fun openPdfViewer(pdfEncoded: String?, file: String) {
        val chooserIntent = IntentChooser.createChooser(
            context,
            pdfEncoded,
            "tmpClaim",
            file
        )
        startActivity(chooserIntent)
    }

    protected fun savePdf(encodedPdf: String){
        // The activity is read once into a local, and nothing happens when the fragment is
        // detached and the activity is null.
        val activity = activity
        activity?.run {
            // Storage permissions are only requested below Android 13
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU)
                // On a denial the user sees the permission_denied error, and no viewer opens.
                RuntimePermission(this)
                    .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) openPdfViewer(encodedPdf, "tmpPdf.pdf")
                        else showErrorRes(R.string.permission_denied)
                    }
            else openPdfViewer(encodedPdf, "tmpPdf.pdf")
        }
    }

    /**
     * These toolbar and over-tabs helpers do nothing when the host activity is not a DebugView.
     */
    protected fun setToolbarTextRes(resId: Int) {
        (activity as? DebugView)?.setToolbarTextRes(resId)
    }

    protected fun setToolbarText(text: String) {
        (activity as? DebugView)?.setToolbarText(text)
    }

    protected fun setScreenOverTabs(overTabs: Boolean) {
        (activity as? DebugView)?.setScreenOverTabs(overTabs)
    }

    companion object {
        const val TAG = "BaseScreenFragment"
    }
}
