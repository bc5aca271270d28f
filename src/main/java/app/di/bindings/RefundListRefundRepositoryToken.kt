/*
 * RefundRepository token, third argument to RefundListPresenter2 in RefundListProvider.
 */
package app.di.bindings

import app.reimbursement.RefundRepository
import h8.TypeReference

class RefundListRefundRepositoryToken : TypeReference<RefundRepository>()
