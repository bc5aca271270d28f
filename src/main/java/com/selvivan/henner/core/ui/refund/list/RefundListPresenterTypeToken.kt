package com.selvivan.henner.core.ui.refund.list

import h8.y_2

/**
 * Type token for [RefundListPresenter].
 */
class RefundListPresenterTypeToken : y_2<RefundListPresenter>()
