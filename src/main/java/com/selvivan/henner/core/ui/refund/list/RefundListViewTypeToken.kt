package com.selvivan.henner.core.ui.refund.list

import h8.TypeReference

/**
 * Type token for [RefundListView].
 */
class RefundListViewTypeToken : TypeReference<RefundListView>()
