package app.di.bindings

import h8.TypeReference

/**
 * Boolean key; DetailedSpendFactory passes it with tag OBRADEX_SHOW_DETAILED_SPEND_AMOUNT.
 */
public object DetailedSpendFlagBinding : TypeReference<Boolean>()
