package app.di.bindings

import h8.y_2

/**
 * Boolean token, eleventh in RefundListProvider, passed with OBRADEX_SHOW_NEW_BADGE.
 */
class RefundListObradexShowNewBadgeToken : y_2<Boolean>()
