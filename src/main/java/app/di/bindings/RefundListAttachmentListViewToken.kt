/*
 * AttachmentListView token, second argument to RefundListPresenter2 in RefundListProvider.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class RefundListAttachmentListViewToken : TypeReference<AttachmentListView>()
