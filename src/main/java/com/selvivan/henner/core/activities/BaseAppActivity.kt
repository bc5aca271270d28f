package com.selvivan.henner.core.activities

/**
 * Screens whose toolbar title the fragments they host can set.
 */
abstract class BaseAppActivity : AbstractBaseActivity() {

    /**
     * The title goes in the toolbar label, like setToolbarText.
     */
    fun setToolbarTitle(title: String?) {
        setToolbarText(title)
    }
}
