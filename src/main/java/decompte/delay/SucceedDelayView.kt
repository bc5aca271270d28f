/*
 * Contract the fragment implements; it adds nothing to PresenterMessageView.
 */
package decompte.delay

import app.resources.PresenterMessageView

interface SucceedDelayView : PresenterMessageView<SucceedDelayPresenter>
