package app.di.bindings

import app.obradex.question.ObradexQuestionStepPresenter
import h8.TypeReference

/**
 * Type argument ObradexQuestionStepPresenter; the class body is empty.
 */
internal class ApiProviderQuestionStepToken : TypeReference<ObradexQuestionStepPresenter>()
