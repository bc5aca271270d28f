package com.selvivan.henner.core.activities

import app.kodein.android.contextScopes
import com.selvivan.henner.core.views.widgets.LoaderButton

/**
 * Base of the login and session screens: Kodein injection of the activity and the member
 * information load that follows a login.
 */
abstract class BaseActivity : BaseAppActivity() {

    /**
     * Injects this activity's dependencies; subclasses call it before super.onCreate.
     */
    fun injectDependencies() {
        s0()
    }

    /**
     * Drops the objects scoped to this activity; called once it is destroyed.
     */
    fun releaseDependencies() {
        contextScopes.remove(this)
    }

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
