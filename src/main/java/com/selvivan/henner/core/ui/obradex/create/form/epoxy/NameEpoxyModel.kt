/*
 * Binds the form's name input from a string captured at construction and streams every edit back
 * through the form listener. The watcher is attached in bind and detached in unbind, so those two
 * calls must stay paired.
 */
package com.selvivan.henner.core.ui.obradex.create.form.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.airbnb.epoxy.EpoxyModel
import listener.EclaimingFormListener
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * Epoxy model for the obradex name field; each edit is passed on to the [EclaimingFormListener].
 */
class NameEpoxyModel(
    private val obradexName: String?,
    private val obradexFormListener: EclaimingFormListener
) : EpoxyModel<EditText>() {

    private lateinit var cetName: EditText

    /**
     * Sends the whole current text after each change, so a cleared field arrives as an empty
     * string.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = obradexFormListener.setObradexName(s.toString())

        override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}
    }

    override fun bind(view: EditText) {
        cetName = view.findViewById(ViewIds.nameInput)
        // The text is set before the watcher is attached, so the stored name is not reported back
        // as an edit.
        cetName.setText(obradexName)
        cetName.addTextChangedListener(nameWatcher)
    }

    override fun unbind(view: EditText) {
        // Without this removal, a recycled EditText would keep reporting to this model's listener.
        cetName.removeTextChangedListener(nameWatcher)
        super.unbind(view)
    }

    override fun getDefaultLayout() = LayoutIds.nameField
}
