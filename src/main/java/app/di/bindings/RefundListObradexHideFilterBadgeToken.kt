package app.di.bindings

import h8.y_2

/**
 * Boolean token, twelfth in RefundListProvider, passed with OBRADEX_HIDE_FILTER_BADGE.
 */
class RefundListObradexHideFilterBadgeToken : y_2<Boolean>()
