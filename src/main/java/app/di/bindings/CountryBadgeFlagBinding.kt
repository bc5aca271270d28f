package app.di.bindings

import h8.TypeReference

/**
 * Boolean key; CountryBadgeFactory passes it together with the OBRADEX_SHOW_COUNTRY tag.
 */
public object CountryBadgeFlagBinding : TypeReference<Boolean>()
