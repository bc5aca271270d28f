package app.di.bindings

import h8.TypeReference

/**
 * Boolean token, eleventh in RefundListProvider, passed with OBRADEX_SHOW_NEW_BADGE.
 */
class RefundListObradexShowNewBadgeToken : TypeReference<Boolean>()
