package app.di.bindings

import h8.TypeReference

/**
 * Boolean key; DetailedSpendSummaryFactory passes it with tag
 * OBRADEX_SHOW_DETAILED_SPEND_AMOUNT.
 */
public object DetailedSpendSummaryFlagBinding : TypeReference<Boolean>()
