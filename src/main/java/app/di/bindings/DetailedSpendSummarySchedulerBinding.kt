/*
 * RefundRepository key, third RefundPresenter argument, and DetailedSpendSummaryExtraBinding
 * shares its type.
 */
package app.di.bindings

import h8.TypeReference
import app.reimbursement.RefundRepository

public object DetailedSpendSummarySchedulerBinding : TypeReference<RefundRepository>()
