/*
 * AttachmentListView key, second RefundDetailsPresenter argument in DetailedSpendFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object DetailedSpendClientBinding : TypeReference<AttachmentListView>()
