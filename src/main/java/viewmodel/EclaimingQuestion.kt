package viewmodel

import com.selvivan.henner.core.models.obradex.ObradexSubQuestionType

/**
 * One question of the e-claim question step with the member's answer. answer holds the text of
 * the sub-question's answer ("true"/"false" for a switch); fileStatus becomes 1 once a file is
 * attached.
 */
data class EclaimingQuestion(
    val id: Int,
    val title: String,
    val isChecked: Boolean,
    val defaultValue: Boolean,
    val subType: ObradexSubQuestionType?,
    val answer: String?,
    val fileStatus: Int = 0,
    val subLabel: String? = null,
) {
    val checked: Boolean
        get() = isChecked

    val subQuestionType: ObradexSubQuestionType?
        get() = subType

    val value: String?
        get() = answer
}
