/*
 * Subclass of TypeReference with type argument RefundRepository; empty body.
 */
package app.di.bindings

import app.reimbursement.RefundRepository
import h8.TypeReference

class ServiceBindingRefundRepositoryToken : TypeReference<RefundRepository>()
