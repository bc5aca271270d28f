package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, fifth and last JalvaRioPresenterImpl argument in ApiProvider.
 */
class ApiProviderAttachmentListViewToken : y_2<AttachmentListView>()
