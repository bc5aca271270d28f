package app.di.bindings

import app.reimbursement.RefundRepository
import h8.y_2

/**
 * RefundRepository token, third argument to RefundListPresenter2 in RefundListProvider.
 */
class RefundListRefundRepositoryToken : y_2<RefundRepository>()
