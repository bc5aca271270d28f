/*
 * Singleton type key whose generic argument is RefundActionsPresenter.
 */
package app.di.bindings

import h8.TypeReference
import app.refund.details.RefundActionsPresenter

public object SpendAmountSourceBinding : TypeReference<RefundActionsPresenter>()
