package app.di.bindings

import app.reimbursement.ObradexRepository
import h8.TypeReference

/**
 * ObradexRepository token, sixth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexRepositoryToken : TypeReference<ObradexRepository>()
