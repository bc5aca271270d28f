package com.selvivan.henner.core.ui.refund.list

import h8.y_2

/**
 * Type token for [RefundListFragment].
 */
class RefundListFragmentTypeToken : y_2<RefundListFragment>()
