/*
 * RefundDetailsView key, first RefundDetailsPresenter argument in DetailedSpendFactory.
 */
package app.di.bindings

import h8.TypeReference
import app.refund.details.RefundDetailsView

public object DetailedSpendDaoBinding : TypeReference<RefundDetailsView>()
