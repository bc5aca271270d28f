package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

/**
 * Singleton type key for AttachmentListView; it is the fifth IxlaLinPresenter argument.
 */
public object ExpenseSessionClientBinding : TypeReference<AttachmentListView>()
