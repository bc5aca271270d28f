/*
 * Context token, fifth and last ContractTerminationPresenter argument in ContractFactory.
 */
package app.di.bindings

import android.content.Context
import h8.TypeReference

class ContractFactoryContextToken : TypeReference<Context>()
