package app.di.bindings

import h8.TypeReference

/**
 * Boolean token, twelfth in RefundListProvider, passed with OBRADEX_HIDE_FILTER_BADGE.
 */
class RefundListObradexHideFilterBadgeToken : TypeReference<Boolean>()
