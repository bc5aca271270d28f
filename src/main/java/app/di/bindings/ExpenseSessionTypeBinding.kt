/*
 * Type key for SucceedDelayPresenterImpl.FactoryParameters, the input ReceiptStoreFactory accepts.
 */
package app.di.bindings

import decompte.delay.SucceedDelayPresenterImpl
import h8.TypeReference

public object ExpenseSessionTypeBinding : TypeReference<SucceedDelayPresenterImpl.FactoryParameters>()
