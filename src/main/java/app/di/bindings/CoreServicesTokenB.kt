package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, second (the navigator) ObradexMailOnlyPresenterImpl argument in CoreServicesProvider.
 */
class CoreServicesTokenB : y_2<AttachmentListView>()
