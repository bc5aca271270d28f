/*
 * AttachmentListView token, second ContractTerminationPresenter argument in ContractFactory.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class ContractFactoryAttachmentListViewToken : TypeReference<AttachmentListView>()
