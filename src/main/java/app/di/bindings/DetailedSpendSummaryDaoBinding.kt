/*
 * Key for app.refund.RefundPendingView, first RefundPresenter argument in
 * DetailedSpendSummaryFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.refund.RefundPendingView

public object DetailedSpendSummaryDaoBinding : TypeReference<RefundPendingView>()
