package app.di.bindings

import app.reimbursement.RefundRepository
import h8.y_2

/**
 * RefundRepository token, separate from the other same-typed token subclasses.
 */
class ServiceBindingRefundRepositoryToken : y_2<RefundRepository>()
