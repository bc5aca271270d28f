/*
 * AttachmentStore key, fourth RefundPresenter argument in DetailedSpendSummaryFactory.
 */
package app.di.bindings

import attachment.AttachmentStore
import h8.TypeReference

public object DetailedSpendSummaryCacheBinding : TypeReference<AttachmentStore>()
