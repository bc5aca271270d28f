package app.di.bindings

import android.content.Context
import h8.y_2

/**
 * Context token, fifth and last TerminationPresenter argument in TerminationFactory.
 */
class TerminationFactoryContextToken : y_2<Context>()
