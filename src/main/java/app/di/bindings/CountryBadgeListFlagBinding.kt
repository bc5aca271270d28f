package app.di.bindings

import h8.TypeReference

/**
 * Boolean key; CountryBadgeListFactory passes it together with the OBRADEX_SHOW_COUNTRY tag.
 */
public object CountryBadgeListFlagBinding : TypeReference<Boolean>()
