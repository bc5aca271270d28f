package com.selvivan.henner.core.activities

import com.selvivan.henner.core.views.widgets.LoaderButton

/**
 * Base of the login and session screens: Kodein injection of the activity and the member
 * information load that follows a login.
 */
abstract class BaseActivity : BaseAppActivity() {

    /**
     * The name the app is published under (its package), which tells the insurer variants apart.
     */
    fun getInsurerName(): String? = packageName

    /**
     * Loads the member's information and beneficiaries; the progress is hidden on success unless
     * hideProgressBarOnSuccess is false.
     */
    @JvmOverloads
    fun loadBeneficiaries(connectionButton: LoaderButton?, hideProgressBarOnSuccess: Boolean = true) {
        loadBeneficiariesData(connectionButton, hideProgressBarOnSuccess)
    }
}
