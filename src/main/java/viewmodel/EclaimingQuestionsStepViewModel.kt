package viewmodel

/**
 * The e-claim question step: the questions and whether the terms are checked.
 */
data class EclaimingQuestionsStepViewModel(
    val termsChecked: Boolean,
    val questions: List<EclaimingQuestion>,
)
