/*
 * Implements MessageView on top of an Activity. The string-resource variants resolve their text
 * with activity.getString and hand it to the String versions, which end in either a long Toast or
 * an AlertDialog. getString throws for an unknown resource id. Tag toggling is passed on to the
 * activity only when that activity is a DebugView.
 */
package app.resources

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast

class ActivityMessageDisplay(private val activity: Activity) : MessageView {

    override fun showMessageDialog(message: String) {
        showDialog(message, null)
    }

    /**
     * When the package name starts with com.example, every message is toasted. Otherwise an empty
     * message is dropped, so "" shows a toast only in such packages.
     */
    override fun showError(errorMessage: String) {
            val packageName = activity.packageName
            val isDebug = packageName.startsWith("com.example")
            if (isDebug) {
                showToast(errorMessage)
            } else {
                if (errorMessage.length > 0) {
                    showToast(errorMessage)
                }
            }
    }

    /**
     * This is a no-op when the activity does not implement DebugView.
     */
    override fun setTagEnabled(tag: String, enabled: Boolean) {
        if (activity is DebugView) {
            (activity as DebugView).setTagEnabled(tag, enabled)
        }
    }

    fun showDialog(message: String, listener: DialogInterface.OnClickListener?) {
        buildAlertDialog(message, listener).show()
    }

    /**
     * The dialog is not cancelable, so only the Ok button closes it. With no listener, Ok falls
     * back to dismissDialog.
     */
    private fun buildAlertDialog(message: String,
                                 customAction: DialogInterface.OnClickListener?): AlertDialog.Builder {
        return AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Ok", customAction ?: DialogInterface.OnClickListener(this::dismissDialog))
    }

    /**
     * This dialog has no buttons and is cancelable, so the user can only close it by cancelling
     * it, for example with back.
     */
    fun showCancelableDialog(message: String) {
        AlertDialog.Builder(activity)
                .setCancelable(true)
                .setMessage(message)
                .show()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun showCancelableMessage(messageRes: Int) {
        showCancelableDialog(activity.getString(messageRes))
    }

    override fun showMessageDialogRes(messageRes: Int) {
        showDialogRes(messageRes, null)
    }

    override fun showErrorRes(errorRes: Int) {
        showToast(activity.getString(errorRes))
    }

    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun showToastRes(messageRes: Int) {
        showToast(activity.getString(messageRes))
    }

    fun showDialogRes(messageRes: Int, listener: DialogInterface.OnClickListener?) {
        showDialog(activity.getString(messageRes), listener)
    }
}
