package app.di.bindings

import h8.TypeReference

/**
 * Boolean key; SpendAmountFactory passes it with tag OBRADEX_SHOW_DETAILED_SPEND_AMOUNT.
 */
public object SpendAmountFlagBinding : TypeReference<Boolean>()
