/*
 * Binds one attachment row: an editable name field, download and remove buttons behind a swipe
 * layout, and a toggle icon that opens or closes the swipe. bind looks up the views, fills them
 * from the AttachmentViewModel and attaches listeners. unbind removes the text and swipe listeners
 * so a recycled view stops reporting to this model. Name edits go to
 * DocumentCallback.onDocumentReady with the model id. The download and remove buttons call
 * onUpdated and onSelected on the AttachmentSelectionListener. The model's isOpened flag carries
 * the swipe state across rebinds.
 */
package com.selvivan.henner.core.ui.attachment.epoxy

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.ViewIds
import attachment.AttachmentSelectionListener
import attachment.DocumentCallback
import com.airbnb.epoxy.EpoxyModel
import com.daimajia.swipe.SwipeLayout
import com.selvivan.henner.core.views.widgets.CustomEditText
import app.widgets.EditorActionListener
import viewmodel.AttachmentViewModel

/**
 * Module Element Attachment View
 */

class AttachmentModel(
    private val attachmentViewModel: AttachmentViewModel,
    private val attachmentNameUpdateListener: DocumentCallback,
    private val attachmentSwipeActionListener: AttachmentSelectionListener
) : EpoxyModel<SwipeLayout>() {

    /**
     * Set in bind; reading any of these before the first bind throws, since they are lateinit.
     */
    private lateinit var container: View
    private lateinit var swipeActionView: SwipeLayout
    private lateinit var cetAttachment: EditText
    /**
     * Compared with the model's extension as an exact string, so the dot and the lower case must
     * both match.
     */
    private val pdfExtension = ".pdf"

    override fun getDefaultLayout() = LayoutIds.item_attachment

    /**
     * Focuses the attachment name field and shows the keyboard
     */
    private fun showKeyboard() {
        cetAttachment.requestFocus()
        val imm = cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(cetAttachment, InputMethodManager.SHOW_FORCED)
    }

    private fun onDownloadClick(v: View) {
        attachmentSwipeActionListener.onUpdated(attachmentViewModel)
    }

    private fun onRemoveClick(v: View) {
        attachmentSwipeActionListener.onSelected(attachmentViewModel)
    }

    private fun onToggleSwipeClick(v: View)  {
        // Decides from the stored isOpened flag, not from the layout; the swipe listener updates
        // the flag once the animation finishes.
        if (attachmentViewModel.isOpened) {
            swipeActionView.close(true)
        } else {
            swipeActionView.open(true)
        }
    }



    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Nothing to do
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Nothing to do
        }

        // Fires only after bind adds the watcher, so the setText in bind does not report. Each
        // later edit sends the whole current name with this model's id and clears any error shown
        // on the field.
        override fun afterTextChanged(editable: Editable) {
            attachmentNameUpdateListener.onDocumentReady(
                attachmentViewModel.id,
                editable.toString()
            )

            //Reset error state
            cetAttachment.setError(null)
        }
    }

    private val swipeListener = object: SwipeLayout.SwipeListener {
        override fun onStartOpen(layout: SwipeLayout) {

        }

        override fun onStartClose(layout: SwipeLayout) {

        }

        override fun onUpdate(layout: SwipeLayout, x: Int, y: Int) {

        }

        override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {

        }

        // Each finished open or close flips isOpened; onToggleSwipeClick and the next bind read
        // the flag back.
        override fun onOpen(layout: SwipeLayout) {
            attachmentViewModel.isOpened = !attachmentViewModel.isOpened
        }

        override fun onClose(layout: SwipeLayout) {
            attachmentViewModel.isOpened = !attachmentViewModel.isOpened
        }

    }

    /**
     * Shows the given error on the attachment name field and brings up the keyboard
     * @param messageError an error description
     */
    private fun showError(messageError: String) {
        cetAttachment.error = messageError
        cetAttachment.requestFocus()
        val imm = cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(cetAttachment, InputMethodManager.SHOW_FORCED)
    }

    override fun bind(view: SwipeLayout) {
        container = view.findViewById<RelativeLayout>(ViewIds.rl_container)
        swipeActionView = view.findViewById<SwipeLayout>(ViewIds.sl_attachments)
        cetAttachment = view.findViewById<CustomEditText>(ViewIds.cet_attachment)

        cetAttachment.setText(attachmentViewModel.name)
        // With an empty name the field takes focus, and showing the keyboard is posted to the
        // current thread's Handler so it runs after bind returns.
        if ("" == attachmentViewModel.name) {
            cetAttachment.requestFocus()
            Handler().post { this.showKeyboard() }
        }

        //Disable the download button for pdf files
        if (pdfExtension == attachmentViewModel.extension) {
            view.findViewById<Button>(ViewIds.btn_download)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        ColorRes.button_disabled
                    )
                )
            view.findViewById<Button>(ViewIds.btn_download).isEnabled = false
        } else {
            // Epoxy binds this view to other rows too: a row after a PDF's gets the button back
            view.findViewById<Button>(ViewIds.btn_download)
                .setBackgroundColor(ContextCompat.getColor(view.context, ColorRes.buttonEnabled))
            view.findViewById<Button>(ViewIds.btn_download).isEnabled = true
        }

        // A recycled row comes open or closed as this row's model is
        if (attachmentViewModel.isOpened) swipeActionView.open(false) else swipeActionView.close(false)
        // This listener is dropped again in unbind; without that, a recycled view would keep
        // flipping the isOpened flag of every model once bound to it.
        swipeActionView.addSwipeListener(swipeListener)

        // setOnClickListener replaces the previous row's handler, so these listeners need no
        // removal in unbind.
        view.findViewById<Button>(ViewIds.btn_download).setOnClickListener {onDownloadClick(it)}
        view.findViewById<Button>(ViewIds.btn_remove).setOnClickListener{onRemoveClick(it)}
        view.findViewById<ImageView>(ViewIds.iv_swipe_toggle).setOnClickListener{onToggleSwipeClick(it)}

        cetAttachment.addTextChangedListener(textWatcher)
        cetAttachment.setOnEditorActionListener(object : EditorActionListener() {
            override fun onEditorAction() {
                // Focus moves to the field's grandparent so the field loses it, and that view's
                // window token is used to hide the keyboard.
                val viewGroup = cetAttachment.parent.parent as View
                viewGroup.requestFocus()
                val inputManager =
                    cetAttachment.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(viewGroup.windowToken, 0)
            }
        })

        // error holds a string resource id. When present, its text is shown on the field along
        // with the keyboard; otherwise any message left by a previously bound row is cleared.
        if (attachmentViewModel.error != null) {
            val messageError = view.context.getString(attachmentViewModel.error!!)
            showError(messageError)
        } else {
            cetAttachment.error = null
        }
    }

    override fun unbind(view: SwipeLayout) {
        // Only the text watcher and swipe listeners are removed; the click and editor-action
        // listeners are replaced on the next bind.
        cetAttachment.removeTextChangedListener(textWatcher)
        swipeActionView.removeAllSwipeListener()
        super.unbind(view)
    }
}
