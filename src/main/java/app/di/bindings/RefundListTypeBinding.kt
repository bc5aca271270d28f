package app.di.bindings

import h8.TypeReference
import app.ixlalin.IxlaLinPresenter

/**
 * Type key for IxlaLinPresenter.DecompteFactoryParams, the input type RefundListFactory
 * accepts.
 */
public object RefundListTypeBinding : TypeReference<IxlaLinPresenter.DecompteFactoryParams>()
