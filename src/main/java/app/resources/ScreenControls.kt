package app.resources

/**
 * What the host activity does for the navigator: the screens it opens, the account tab, logging
 * out, and hiding the loading overlay.
 */
interface ScreenControls {
    fun openHealthBook()
    fun openLanguageScreen(displayBackgroundImage: Boolean)
    fun hideProgress()
    fun openInformation()
    fun selectAccountTab()
    fun openManageContractForm(formFile: String?)
    fun logOut()
    fun openTpCard(status: Boolean)
    fun openDispatchedCares()
    fun openNews()
    fun openMyDemands()
}
