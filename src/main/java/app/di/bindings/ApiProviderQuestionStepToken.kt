package app.di.bindings

import app.obradex.question.ObradexQuestionStepPresenter
import h8.y_2

/**
 * Type argument ObradexQuestionStepPresenter; the class body is empty.
 */
internal class ApiProviderQuestionStepToken : y_2<ObradexQuestionStepPresenter>()
