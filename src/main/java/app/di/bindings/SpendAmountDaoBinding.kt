package app.di.bindings

import h8.TypeReference
import refundpending.RefundPendingView

/**
 * Key for refundpending.RefundPendingView, first RefundPendingPresenterImpl constructor argument.
 */
public object SpendAmountDaoBinding : TypeReference<RefundPendingView>()
