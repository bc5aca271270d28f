/*
 * AttachmentListView key, fifth SucceedDelayPresenterImpl argument in ReceiptStoreFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object ReceiptStoreClientBinding : TypeReference<AttachmentListView>()
