/*
 * AttachmentListView token, second argument to DashboardPresenter in SettingsProvider.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class SettingsAttachmentListViewToken : TypeReference<AttachmentListView>()
