/*
 * AttachmentListView key, second RefundPendingPresenterImpl argument in SpendAmountFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object SpendAmountClientBinding : TypeReference<AttachmentListView>()
