package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, second argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListAttachmentListViewToken : y_2<AttachmentListView>()
