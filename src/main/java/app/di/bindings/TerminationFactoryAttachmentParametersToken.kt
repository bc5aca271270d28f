package app.di.bindings

import app.attachment2.AttachmentPickerPresenter.FactoryParameters
import h8.y_2

/**
 * FactoryParameters here is AttachmentPickerPresenter's, not DecompteDetailsPresenterImpl's
 * same-named class.
 */
class TerminationFactoryAttachmentParametersToken : y_2<FactoryParameters>()
