/*
 * Singleton type key whose generic argument is AttachmentPickerPresenter.
 */
package app.di.bindings

import app.attachment2.AttachmentPickerPresenter
import h8.TypeReference

public object CountryBadgeListTypeBinding : TypeReference<AttachmentPickerPresenter>()
