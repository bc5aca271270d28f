/*
 * RefundRepository key, third SucceedDelayPresenterImpl argument in ReceiptStoreFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.reimbursement.RefundRepository

public object ReceiptStoreSchedulerBinding : TypeReference<RefundRepository>()
