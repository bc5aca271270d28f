package app.di.bindings

import app.ixlalin.SuccedView
import h8.TypeReference

/**
 * SuccedView key, first (the view) IxlaLinPresenter argument in ExpenseSessionFactory.
 */
public object ExpenseSessionDaoBinding : TypeReference<SuccedView>()
