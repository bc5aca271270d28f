package app.di.bindings

import decompte.delay.SucceedDelayPresenter
import h8.TypeReference

/**
 * Singleton type key whose generic argument is SucceedDelayPresenter.
 */
public object RefundListSourceBinding : TypeReference<SucceedDelayPresenter>()
