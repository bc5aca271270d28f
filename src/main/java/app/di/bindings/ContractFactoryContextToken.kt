package app.di.bindings

import android.content.Context
import h8.y_2

/**
 * Context token, fifth and last ContractTerminationPresenter argument in ContractFactory.
 */
class ContractFactoryContextToken : y_2<Context>()
