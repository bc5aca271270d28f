package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

/**
 * AttachmentListView token, fifth and last JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderAttachmentListViewToken : TypeReference<AttachmentListView>()
