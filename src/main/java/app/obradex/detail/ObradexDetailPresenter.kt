package app.obradex.detail

import com.selvivan.android.mvp.BasePresenter

/**
 * Actions from the detail screen; results come back through ObradexDetailView.
 */
interface ObradexDetailPresenter : BasePresenter {
    /**
     * Initializes the obradex so that it can be edited.
     */
    fun initialize()

    /**
     * Loads the recapitulative document of the obradex.
     */
    fun loadObradexFile()

    /**
     * Deletes the obradex.
     */
    fun deleteObradex()
}
