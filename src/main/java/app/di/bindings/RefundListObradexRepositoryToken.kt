package app.di.bindings

import app.reimbursement.ObradexRepository
import h8.y_2

/**
 * ObradexRepository token, sixth argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListObradexRepositoryToken : y_2<ObradexRepository>()
