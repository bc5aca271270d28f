package app.di.bindings

import app.reimbursement.RefundRepository
import h8.TypeReference

/**
 * RefundRepository key, third IxlaLinPresenter argument in ExpenseSessionFactory.
 */
public object ExpenseSessionSchedulerBinding : TypeReference<RefundRepository>()
