/*
 * Message surface for showing toasts and dialogs. Most text calls pair a String form with an Int
 * string-resource form, and ActivityMessageDisplay is one implementation.
 */
package app.resources

interface MessageView {
    fun showCancelableMessage(messageRes: Int)
    fun showMessageDialog(message: String)
    fun showMessageDialogRes(messageRes: Int)
    fun showError(errorMessage: String)
    fun showErrorRes(errorRes: Int)
    fun setTagEnabled(tag: String, enabled: Boolean)
    fun showToast(message: String)
    fun showToastRes(messageRes: Int)
}
