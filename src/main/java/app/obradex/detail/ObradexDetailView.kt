package app.obradex.detail

import app.resources.PresenterMessageView
import draft.DraftEclaiming

interface ObradexDetailView : PresenterMessageView<ObradexDetailPresenter> {
    /**
     * Show the details of an obradex
     */
    fun showObradex(draftObradex: DraftEclaiming)

    /**
     * Show the recapitulative document, given as a Base64-encoded PDF
     */
    fun showObradexFile(encodedPdf: String)

    /**
     * Set before the obradex loads, so its value is in place when showObradex runs.
     */
    fun setShowCountry(showCountry: Boolean)
}
