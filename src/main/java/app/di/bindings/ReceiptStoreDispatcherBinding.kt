/*
 * EclaimingManager key, fourth SucceedDelayPresenterImpl argument in ReceiptStoreFactory.
 */
package app.di.bindings

import h8.TypeReference
import reimbursement.EclaimingManager

public object ReceiptStoreDispatcherBinding : TypeReference<EclaimingManager>()
