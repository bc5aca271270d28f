package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token for SettingsProvider's second argument; other prefixes declare their
 * own.
 */
class SettingsAttachmentListViewToken : y_2<AttachmentListView>()
