package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, second ContractTerminationPresenter argument in ContractFactory.
 */
class ContractFactoryAttachmentListViewToken : y_2<AttachmentListView>()
