/*
 * Screen contract the presenter calls: showConfirmation fills the list, and displayPdf receives
 * the base64 recap document.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import app.resources.PresenterMessageView

interface ObradexConfirmationView : PresenterMessageView<ObradexConfirmationPresenter> {
    fun displayPdf(encodedPdf: String)
    fun showConfirmation(model: ObradexConfirmationViewModel, showCountry: Boolean)
}
