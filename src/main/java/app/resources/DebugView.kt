/*
 * Optional activity interface. ActivityMessageDisplay forwards setTagEnabled only when its
 * activity implements it.
 */
package app.resources

interface DebugView {

    fun setScreenOverTabs(overTabs: Boolean)

    fun setTagEnabled(tag: String, enabled: Boolean)

    fun setToolbarTextRes(resId: Int)

    fun setToolbarText(text: String)

    fun selectTab(position: Int)
}
