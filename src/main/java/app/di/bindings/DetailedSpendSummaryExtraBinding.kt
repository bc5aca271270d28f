/*
 * RefundRepository key for the tenth and last RefundPresenter argument, after both ids.
 */
package app.di.bindings

import h8.TypeReference
import app.reimbursement.RefundRepository

public object DetailedSpendSummaryExtraBinding : TypeReference<RefundRepository>()
