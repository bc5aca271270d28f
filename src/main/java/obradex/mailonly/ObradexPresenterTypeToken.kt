package obradex.mailonly

import h8.TypeReference

/**
 * Injector key used to resolve ObradexMailOnlyPresenter.
 */
class ObradexPresenterTypeToken : TypeReference<ObradexMailOnlyPresenter>()
