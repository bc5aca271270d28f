/*
 * Type key for SucceedDelayPresenterImpl, the type ReceiptStoreFactory produces.
 */
package app.di.bindings

import decompte.delay.SucceedDelayPresenterImpl
import h8.TypeReference

public object ReceiptStoreTypeBinding : TypeReference<SucceedDelayPresenterImpl>()
