package app.reimbursement

/**
 * The store of the persisted e-claim flags, under the name the app module binds it.
 */
typealias FlagStore = ObradexPersistedInformation
