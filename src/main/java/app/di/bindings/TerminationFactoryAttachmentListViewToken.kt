package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, second TerminationPresenter argument in TerminationFactory.
 */
class TerminationFactoryAttachmentListViewToken : y_2<AttachmentListView>()
