package app.resources

/**
 * Show/hide methods come in pairs: progress, content and retry.
 */
interface ScreenControls {
    fun showProgress()
    fun setRefreshing(isRefreshing: Boolean)
    fun hideProgress()
    fun showContent()
    fun hideContent()
    fun showTitle(title: String?)
    fun clearScreen()
    fun setButtonsEnabled(enable: Boolean)
    fun showRetry()
    fun hideRetry()
    fun finishScreen()
}
