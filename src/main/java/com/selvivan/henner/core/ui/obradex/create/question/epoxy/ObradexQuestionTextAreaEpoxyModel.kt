/*
 * Binds a text area to one question's value and forwards every edit to the step listener's
 * onTextChanged along with the question id. A watcher is added on bind and removed on unbind, and
 * it is kept in textWatcher between the two calls.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.callbacks.FieldChangeListener
import com.airbnb.epoxy.EpoxyModel

class ObradexQuestionTextAreaEpoxyModel constructor(
    private val questionId: Int,
    private val value: String?,
    private val obradexQuestionStepListener: FieldChangeListener
) : EpoxyModel<EditText>() {

    override fun getDefaultLayout() = LayoutIds.obradex_question_text_area

    private var textWatcher: TextWatcher? = null

    override fun bind(view: EditText) {
        super.bind(view)
        // The text is set before the watcher is attached, so filling in the model's own value is
        // not reported as an edit.
        view.findViewById<EditText>(ViewIds.et_obradex_question_text_area).setText(value)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                obradexQuestionStepListener.onTextChanged(questionId, s.toString())
            }
        }
        textWatcher = watcher
        view.findViewById<EditText>(ViewIds.et_obradex_question_text_area).addTextChangedListener(watcher)
    }

    /**
     * Removing the watcher stops a recycled field from reporting later edits under this question's
     * id.
     */
    override fun unbind(view: EditText) {
        super.unbind(view)
        view.findViewById<EditText>(ViewIds.et_obradex_question_text_area).removeTextChangedListener(textWatcher)
        textWatcher = null
    }
}
