/*
 * Context token, fifth and last TerminationPresenter argument in TerminationFactory.
 */
package app.di.bindings

import android.content.Context
import h8.TypeReference

class TerminationFactoryContextToken : TypeReference<Context>()
