package app.di.bindings

import reimbursement.EclaimingManager
import h8.TypeReference

/**
 * EclaimingManager key, fourth IxlaLinPresenter argument in ExpenseSessionFactory.
 */
public object ExpenseSessionDispatcherBinding : TypeReference<EclaimingManager>()
