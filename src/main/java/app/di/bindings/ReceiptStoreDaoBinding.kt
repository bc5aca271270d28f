/*
 * SucceedDelayView key, first SucceedDelayPresenterImpl argument in ReceiptStoreFactory.
 */
package app.di.bindings

import decompte.delay.SucceedDelayView
import h8.TypeReference

public object ReceiptStoreDaoBinding : TypeReference<SucceedDelayView>()
