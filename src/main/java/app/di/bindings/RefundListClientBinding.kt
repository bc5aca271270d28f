/*
 * AttachmentListView key, fourth AttestmentPresenterImpl argument in RefundListFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object RefundListClientBinding : TypeReference<AttachmentListView>()
