/*
 * Type argument AttachmentPickerPresenter.FactoryParameters, not DecompteDetailsPresenterImpl's
 * FactoryParameters.
 */
package app.di.bindings

import app.attachment2.AttachmentPickerPresenter.FactoryParameters
import h8.TypeReference

class TerminationFactoryAttachmentParametersToken : TypeReference<FactoryParameters>()
