package app.di.bindings

import app.ixlalin.IxlaLinView
import h8.TypeReference

/**
 * IxlaLinView key, first (the view) IxlaLinPresenter argument in ExpenseSessionFactory.
 */
public object ExpenseSessionDaoBinding : TypeReference<IxlaLinView>()
