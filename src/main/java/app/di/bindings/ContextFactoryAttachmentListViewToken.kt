package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, fifth argument, placed just before decompteId.
 */
class ContextFactoryAttachmentListViewToken : y_2<AttachmentListView>()
