/*
 * Key for app.refund.pending.RefundPendingView, first argument in SpendAmountFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.refund.pending.RefundPendingView

public object SpendAmountDaoBinding : TypeReference<RefundPendingView>()
