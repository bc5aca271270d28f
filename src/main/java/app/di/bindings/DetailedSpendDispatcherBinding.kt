/*
 * EclaimingManager key for the fourth RefundDetailsPresenter slot in DetailedSpendFactory.
 */
package app.di.bindings

import h8.TypeReference
import reimbursement.EclaimingManager

public object DetailedSpendDispatcherBinding : TypeReference<EclaimingManager>()
