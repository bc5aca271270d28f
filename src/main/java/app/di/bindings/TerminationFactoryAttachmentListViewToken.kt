/*
 * AttachmentListView token, second TerminationPresenter argument in TerminationFactory.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class TerminationFactoryAttachmentListViewToken : TypeReference<AttachmentListView>()
