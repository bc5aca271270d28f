package app.ixlalin

import app.resources.PresenterMessageView

/**
 * IxlaLinFragment implements this and binds itself as this view.
 */
interface SuccedView : PresenterMessageView<SuccedPresenter>
