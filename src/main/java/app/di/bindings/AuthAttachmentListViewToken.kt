package app.di.bindings

import app.resources.AttachmentListView
import h8.y_2

/**
 * AttachmentListView token, second argument of BeneficiaryDetailsPresenter in AuthProvider.
 */
class AuthAttachmentListViewToken : y_2<AttachmentListView>()
