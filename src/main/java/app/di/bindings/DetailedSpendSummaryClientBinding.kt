/*
 * AttachmentListView key, second RefundPresenter argument in DetailedSpendSummaryFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object DetailedSpendSummaryClientBinding : TypeReference<AttachmentListView>()
