/*
 * AttachmentListView key for CountryBadgeListFactory's second ObradexPresenter lookup, separate
 * from CountryBadgeClientBinding.
 */
package app.di.bindings

import h8.TypeReference
import app.resources.AttachmentListView

public object CountryBadgeListClientBinding : TypeReference<AttachmentListView>()
