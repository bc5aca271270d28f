/*
 * RefundRepository key, third RefundPendingPresenterImpl argument in SpendAmountFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.reimbursement.RefundRepository

public object SpendAmountSchedulerBinding : TypeReference<RefundRepository>()
