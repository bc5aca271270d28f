package com.selvivan.henner.core.ui.refund.list

import h8.y_2

/**
 * Type token for [RefundListView].
 */
class RefundListViewTypeToken : y_2<RefundListView>()
