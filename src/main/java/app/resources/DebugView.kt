package app.resources

/**
 * ActivityMessageDisplay forwards setTagEnabled here only when its activity implements this.
 */
interface DebugView {

    fun setScreenOverTabs(overTabs: Boolean)

    fun setTagEnabled(tag: String, enabled: Boolean)

    fun showMessageRes(resId: Int)

    fun showMessage(message: String)

    fun showToastRes(messageRes: Int)
}
