/*
 * View contract for DorneDexPresenter, implemented by DorneDexFragment.
 */
package dornedex

import app.resources.PresenterMessageView

interface DorneDexView : PresenterMessageView<DorneDexPresenter>
