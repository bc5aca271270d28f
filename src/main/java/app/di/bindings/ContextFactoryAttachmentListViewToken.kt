/*
 * AttachmentListView token, fifth DecompteDetailsPresenterImpl argument in ContextFactory.
 */
package app.di.bindings

import app.resources.AttachmentListView
import h8.TypeReference

class ContextFactoryAttachmentListViewToken : TypeReference<AttachmentListView>()
