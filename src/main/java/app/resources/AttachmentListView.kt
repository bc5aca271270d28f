package app.resources

import com.selvivan.henner.core.models.user.TerminationContractSummary

/**
 * Implementations must also supply every ScreenControls method.
 */
interface AttachmentListView : ScreenControls {
    fun showBadgeCount(count: Int)

    fun showItemCount(count: Int)

    fun showEmpty()

    fun hideEmpty()

    fun showUser(currentUser: TerminationContractSummary)

    fun openHome()

    fun openLogin()

    fun openProfile()

    fun openOrders()

    fun openSettings()

    fun setRange(from: Int, to: Int)

    fun reloadData()

    fun setSelection(start: Int, end: Int)

    fun scrollToItem(index: Int)

    fun removeItem(index: Int)

    fun openItem(index: Int)

    fun showTab(index: Int)

    fun openCamera()

    fun openGallery()

    fun clearSelection()

    /**
     * An overriding function cannot redeclare default values, so implementations inherit
     * selectedPosition = -1.
     */
    fun displayAttachmentList(index: Int, total: Int, selectedPosition: Int = -1)

    fun openUrl(url: String)

    fun goBack()

    fun scrollTo(vertical: Int, horizontal: Int)

    fun refresh()

    fun showKeyboard()

    fun hideKeyboard()

    fun showTitleRes(titleRes: Int)

    fun openCheckout()

    fun openMenu()

    fun showFieldError(field: String, name: String)

    fun closeDialog()

    /**
     * Opens the demand form described by formFile (a forms asset).
     */
    fun openForm(formFile: String)
}
