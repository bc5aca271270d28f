/*
 * Turns a list of attachment view models into Epoxy rows, one AttachmentModel per item, each given
 * the same two listeners.
 */
package com.selvivan.henner.core.ui.attachment.epoxy

import attachment.AttachmentSelectionListener
import attachment.DocumentCallback
import com.airbnb.epoxy.EpoxyController
import utils.CollectionUtils
import viewmodel.AttachmentViewModel

class AttachmentEpoxyController constructor(
  private val attachmentNameUpdateListener: DocumentCallback,
  private val attachmentSwipeActionListener: AttachmentSelectionListener
) : EpoxyController() {

  /**
   * Assigning a new list does not rebuild anything by itself; buildModels reads whatever list is
   * held when Epoxy asks for models.
   */
  var attachmentViewModelList: List<@JvmSuppressWildcards AttachmentViewModel> = CollectionUtils.emptyList()

  override fun buildModels() {
    attachmentViewModelList.forEach {
      AttachmentModel(it, attachmentNameUpdateListener, attachmentSwipeActionListener)
        .id(it.hashCode().toLong())
        .addTo(this)
    }
  }
}
