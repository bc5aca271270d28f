/*
 * AttachmentListView token, second and last BeneficiaryDetailsPresenter argument in AuthProvider.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class AuthAttachmentListViewToken : TypeReference<AttachmentListView>()
