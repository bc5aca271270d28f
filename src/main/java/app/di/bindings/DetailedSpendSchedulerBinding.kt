/*
 * RefundRepository key, third RefundDetailsPresenter argument in DetailedSpendFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.reimbursement.RefundRepository

public object DetailedSpendSchedulerBinding : TypeReference<RefundRepository>()
