package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

/**
 * AttachmentListView token, second (the navigator) ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenB : TypeReference<AttachmentListView>()
